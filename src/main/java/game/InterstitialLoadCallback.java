package game;

import com.drametro.topic.GameActivity;

import g2.LoadCallback;

import q2.a;

/** Keeps the loaded interstitial ad in the activity; a failed load leaves it null. */
public class InterstitialLoadCallback implements LoadCallback<a> {
    private final GameActivity activity;

    public InterstitialLoadCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        activity.interstitialAd = null;
    }
}
