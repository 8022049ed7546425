// Stand-in for the Cocos engine's JS bridge: there is no script engine here. The script side
// (the README's player, the tests) sends with dispatchEventToNative and receives through script.
package com.cocos.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper INSTANCE = new JsbBridgeWrapper();

    /** One native listener an event: the app registers its listeners again on each start. */
    private final Map<String, OnScriptEventListener> listeners = new HashMap<>();

    /** The script side: receives each event Java dispatches, with its argument. */
    public BiConsumer<String, String> script;

    public static JsbBridgeWrapper getInstance() {
        return INSTANCE;
    }

    public void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        listeners.put(eventName, listener);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        if (script != null) {
            script.accept(eventName, arg);
        }
    }

    /** What the game's script calls to send an event to the native listeners. */
    public void dispatchEventToNative(String eventName, String arg) {
        OnScriptEventListener listener = listeners.get(eventName);
        if (listener != null) {
            listener.onScriptEvent(arg);
        }
    }
}
