package com.alvezo.codemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridgeWrapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each job as the game starts it: the app launched from the manifest, events sent by the script. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private final List<String> toScript = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void launch() {
        JsbBridgeWrapper.getInstance().script = (event, arg) -> toScript.add(event + " " + arg);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void send(String event, String payload) {
        JsbBridgeWrapper.getInstance().dispatchEventToNative(event, payload);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject loginBack(int index) {
        String sent = toScript.get(index);
        assertEquals("loginBack", sent.split(" ")[0]);
        return JsonParser.parseString(sent.substring("loginBack ".length())).getAsJsonObject();
    }

    private static String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void authorLogsInAndSendsLoginBackToScript() {
        send("author", "");

        assertEquals(1, toScript.size());
        JsonObject login = loginBack(0);
        assertTrue(sdkLog().contains("openLogin " + login.get("uid").getAsString()));
        assertFalse(login.get("token").getAsString().isEmpty());
    }
}
