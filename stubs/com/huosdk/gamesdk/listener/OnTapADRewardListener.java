// Stand-in for the game SDK's reward ad listener.
package com.huosdk.gamesdk.listener;

import com.tapsdk.tapad.TapRewardVideoAd;

public interface OnTapADRewardListener {
    void onLoadAdError(int code, String msg);

    void onRewardVideoAdLoad(TapRewardVideoAd ad);

    void onRewardVideoCached(TapRewardVideoAd ad);

    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
}
