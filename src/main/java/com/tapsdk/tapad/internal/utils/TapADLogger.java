/*
 * Writes SDK debug messages to Android's log under one fixed tag.
 */
package com.tapsdk.tapad.internal.utils;

import android.util.Log;

public class TapADLogger {
    public static final String TAG = "TapAD";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
