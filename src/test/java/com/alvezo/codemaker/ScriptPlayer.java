package com.alvezo.codemaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvezo.codemaker.app.AppLogger;
import com.cocos.lib.JsbBridgeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the game script's part: launches the app, sends each line of the script file
 * (-Dscript=..., "event payload") through the JS bridge and prints what Java sends back.
 * Not a test: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptPlayer {

    @Test
    public void play() throws Exception {
        AppLogger.DEV = true;
        ShadowLog.stream = System.out;
        JsbBridgeWrapper bridge = JsbBridgeWrapper.getInstance();
        bridge.script = (event, arg) -> System.out.println("script <- " + event + " " + arg);
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "example.script")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] parts = line.split(" ", 2);
            System.out.println("script -> " + line);
            bridge.dispatchEventToNative(parts[0], parts.length > 1 ? parts[1] : "");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
