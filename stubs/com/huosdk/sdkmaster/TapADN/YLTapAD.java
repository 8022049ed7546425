// Stand-in for the game SDK's ad setup: no ad service is reached here.
package com.huosdk.sdkmaster.TapADN;

import android.content.Context;
import android.util.Log;

public class YLTapAD {

    public static void initTapAD(Context context, int mediaId, String mediaName, String mediaKey, String clientId, String tag) {
        Log.i("YLTapAD", "initTapAD " + mediaId + " " + mediaName + " " + tag);
    }
}
