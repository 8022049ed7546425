/*
 * Starts Bugly crash reporting using the device's ANDROID_ID as the unique ID and the device
 * model, and can later attach a user ID. initBugly must run before updateUserId, which reuses the
 * context it stores.
 */
package com.alvezo.codemaker.bugly;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.alvezo.codemaker.app.AppLogger;

public class BuglyActivity {

    public static BuglyActivity ins = new BuglyActivity();
    final String appID="YOUR_BUGLY_APP_ID";
    final String appKey="YOUR_BUGLY_APP_KEY";

    Context mContext;
    public void initBugly(Context context){

        AppLogger.debug("","初始化Bugly");

        mContext = context;

        BuglyBuilder builder = new BuglyBuilder(appID, appKey);
        builder.uniqueId = getUniqueId(mContext);
        builder.deviceModel = Build.MODEL;
        builder.debugMode = false;
        AppLogger.debug("UniqueId：",  builder.uniqueId);
        Bugly.init(context, builder);

    }

    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }



    public void updateUserId(String mem_id){

        // mContext is null until initBugly runs.
        Bugly.updateUserId(mContext,mem_id);
    }

}
