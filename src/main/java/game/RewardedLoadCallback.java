package game;

import com.drametro.topic.GameActivity;
import com.google.android.gms.ads.LoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/** Keeps the loaded rewarded ad in the activity; a failed load leaves it null. */
public class RewardedLoadCallback implements LoadCallback<RewardedAd> {
    private final GameActivity activity;

    public RewardedLoadCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // With a null ad, the diamond button shows the "Reward Program" dialog instead, as
        // GameActivityTest checks.
        activity.rewardedAd = null;
    }
}
