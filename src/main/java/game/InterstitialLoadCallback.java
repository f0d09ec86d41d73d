package game;

import com.drametro.topic.GameActivity;

import com.google.android.gms.ads.LoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Keeps the loaded interstitial ad in the activity; a failed load leaves it null. */
public class InterstitialLoadCallback implements LoadCallback<InterstitialAd> {
    private final GameActivity activity;

    public InterstitialLoadCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // Also drops an ad loaded earlier, so GameTask skips the interstitial.
        activity.interstitialAd = null;
    }
}
