package game;

import android.content.DialogInterface;

import com.drametro.topic.GameActivity;

/**
 * The reward offer's buttons: 6 (YES) shows the rewarded ad, which gives the 15 helps the offer
 * promises; 5 (NO) closes the offer.
 */
public class RewardDialogListener implements DialogInterface.OnClickListener {
    private static final int REWARD_HELPS = 15;
    private final GameActivity activity;
    private final int action;

    public RewardDialogListener(GameActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any action other than 6 only closes the offer.
        if (action == 6) {
            // Helps are added in the callback that show receives, so they arrive only once the ad
            // calls it.
            activity.rewardedAd.show(activity, () -> {
                activity.helpsLeft += REWARD_HELPS;
                activity.updateHelpText();
            });
        } else {
            dialog.dismiss();
        }
    }
}
