// Stand-in for the ad SDK: the rewarded ad.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import g2.FullScreenAd;
import g2.LoadCallback;
import g2.RewardListener;
import g2.f_2;

public class jq extends FullScreenAd {
    private jq(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, String adUnitId, f_2 request, LoadCallback<jq> callback) {
        load(new jq(adUnitId), callback);
    }

    /** Shows the ad, which earns its reward. */
    public void show(Activity activity, RewardListener listener) {
        show(activity);
        listener.onUserEarnedReward();
    }
}
