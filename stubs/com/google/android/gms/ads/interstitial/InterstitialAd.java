// Stand-in for the ad SDK: the interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadCallback;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback<InterstitialAd> callback) {
        // Ignores context and request, unlike the SDK's load.
        load(new InterstitialAd(adUnitId), callback);
    }
}
