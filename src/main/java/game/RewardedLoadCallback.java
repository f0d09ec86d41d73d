package game;

import com.drametro.topic.GameActivity;
import com.google.android.gms.internal.ads.jq;

import g2.LoadCallback;

/** Keeps the loaded rewarded ad in the activity; a failed load leaves it null. */
public class RewardedLoadCallback implements LoadCallback<jq> {
    private final GameActivity activity;

    public RewardedLoadCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(jq ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        activity.rewardedAd = null;
    }
}
