// Stand-in for the game SDK's reward ads: no ad service is reached here. A load answers (posted)
// with an ad for that space and user; a show plays the loaded ad once, or answers an error.
package com.huosdk.sdkmaster.TapADN;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huosdk.gamesdk.listener.OnTapADRewardListener;
import com.tapsdk.tapad.TapRewardVideoAd;

public class YLTapRewardAD {
    public static final String TAG = "YLTapRewardAD";

    private static final YLTapRewardAD INSTANCE = new YLTapRewardAD();

    private OnTapADRewardListener listener;
    private TapRewardVideoAd loaded;

    public static YLTapRewardAD getInstance() {
        return INSTANCE;
    }

    public void loadVerticalRewardAD(Activity activity, int spaceId, String rewardName, int rewardAmount, String extra,
                                     String userId, OnTapADRewardListener listener) {
        Log.i(TAG, "load space " + spaceId + " user " + userId);
        this.listener = listener;
        TapRewardVideoAd ad = new TapRewardVideoAd(spaceId, userId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = ad;
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void showRewardAD(Activity activity) {
        TapRewardVideoAd ad = loaded;
        loaded = null;
        Log.i(TAG, "show " + (ad == null ? "nothing loaded" : "space " + ad.spaceId + " user " + ad.userId));
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                listener.onVideoError();
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onAdClose();
        });
    }
}
