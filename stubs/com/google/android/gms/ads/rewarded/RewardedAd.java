// Stand-in for the ad SDK: the rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadCallback;
import com.google.android.gms.ads.RewardListener;

public class RewardedAd extends FullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback<RewardedAd> callback) {
        load(new RewardedAd(adUnitId), callback);
    }

    /** Shows the ad, which earns its reward. */
    public void show(Activity activity, RewardListener listener) {
        show(activity);
        // Unlike the SDK, this stub grants the reward on every show, not only when earned.
        listener.onUserEarnedReward();
    }
}
