// Stand-in for the ad SDK: told when a shown rewarded ad earns its reward.
package com.google.android.gms.ads;

public interface RewardListener {
    void onUserEarnedReward();
}
