/*
 * Wraps Android Log so nothing is logged unless DEV is set true; each tag gets the prefix
 * "apploger ->".
 */
package com.alvezo.codemaker.app;

import android.util.Log;

/**
 * App日志工具类
 */
public class AppLogger {

	public static boolean DEV;

	public static final String TAG = "";

	public static void debug(String tag, String message) {
		if (DEV)
			Log.d("apploger ->" + tag, message);
	}

	public static void info(String tag, String message) {
		if (DEV)
			Log.i("apploger ->" + tag, message);
	}

	public static void error(String tag, String message) {
		if (DEV)
			Log.e("apploger ->" + tag, message);
	}

}
