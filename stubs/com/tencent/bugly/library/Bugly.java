// Stand-in for Bugly crash reporting: nothing is reported, what it is given is kept and logged.
package com.tencent.bugly.library;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static final String TAG = "Bugly";

    public static BuglyBuilder builder;
    public static String userId;

    public static void init(Context context, BuglyBuilder builder) {
        Bugly.builder = builder;
        Log.i(TAG, "init " + builder.appId + " uniqueId " + builder.uniqueId + " model " + builder.deviceModel);
    }

    public static void updateUserId(Context context, String userId) {
        Bugly.userId = userId;
        Log.i(TAG, "updateUserId " + userId);
    }
}
