// Stand-in for the ad SDK's reward video: an ad loaded for one space and user.
package com.tapsdk.tapad;

public class TapRewardVideoAd {
    public final int spaceId;
    public final String userId;

    public TapRewardVideoAd(int spaceId, String userId) {
        this.spaceId = spaceId;
        this.userId = userId;
    }
}
