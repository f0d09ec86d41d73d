/*
 * Each instance keeps one task number from construction and, when run, switches on it to act on
 * the GameActivity's public views and fields. Tasks 1 and 2 rely on state the activity has already
 * updated: task 1 reads questionOrder at solvedCount, and task 2 reads level. Any number outside 0
 * to 3 does nothing.
 */
package game;

import android.content.Intent;

import com.drametro.topic.GameActivity;
import com.drametro.topic.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A step of GameActivity that runs later: 0 clears "WRONG", 1 shows the next quiz, 2 opens the next
 * level, 3 loads the banner once its container is laid out.
 */
public class GameTask implements Runnable {
    private final GameActivity activity;
    private final int task;

    public GameTask(GameActivity activity, int task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        switch (task) {
            case 0:
                activity.rightWrongButton.setBackgroundResource(R.drawable.btn_datar_1);
                activity.rightWrongButton.setText("");
                break;
            case 1:
                // The quiz loaded next is questionOrder at solvedCount, so solvedCount must
                // already count the quiz just solved before this task runs.
                activity.puzzleSolved = false;
                activity.rightWrongButton.setBackgroundResource(R.drawable.btn_datar_1);
                activity.rightWrongButton.setText("");
                activity.loadQuestion(activity.questionOrder[activity.solvedCount]);
                activity.updateLevelText();
                activity.refreshSelection();
                activity.setupLayoutListener();
                break;
            case 2:
                // With no interstitial loaded, or after a failed load left it null, the next level
                // opens without an ad.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                }
                Intent intent = new Intent(activity, GameActivity.class);
                intent.putExtra("EXT_GAME_LEVEL", activity.level + 1);
                activity.startActivity(intent);
                // finish() takes the solved level off the back stack, so Back from the new level
                // does not return to it.
                activity.finish();
                break;
            case 3:
                AdView banner = new AdView(activity);
                banner.setAdUnitId(activity.bannerAdUnitId);
                banner.setAdSize(activity.getAdSize());
                // Clearing the container first means a rerun replaces the banner instead of
                // stacking a second one, and adView always points at the one shown.
                activity.adViewContainer.removeAllViews();
                activity.adViewContainer.addView(banner);
                activity.adView = banner;
                banner.loadAd(new AdRequest(new AdRequest.Builder(9)));
                break;
        }
    }
}
