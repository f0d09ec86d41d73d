package com.drametro.topic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start: its launcher intent opens GameActivity under Robolectric, the host here, and
 * the screen is printed. Not part of the test run:
 * mvn -q test -Dtest=Start [-Dlevel=N]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The host's part: Robolectric's MediaPlayer is told that the app's sounds exist.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity is used, so this follows whatever the app declares.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String level = System.getProperty("level");
        // -Dlevel picks the level; without it, no EXT_GAME_LEVEL extra is set.
        if (level != null) {
            intent.putExtra("EXT_GAME_LEVEL", Integer.parseInt(level));
        }
        // asSubclass throws ClassCastException if the launcher is not a GameActivity.
        Class<? extends GameActivity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(GameActivity.class);
        // setup() brings the screen to resumed and laid out before it is read.
        GameActivity screen = Robolectric.buildActivity(launcher, intent).setup().get();

        StringBuilder out = new StringBuilder();
        out.append(screen.levelLabel.getText()).append(' ').append(screen.levelValue.getText())
                .append("  ").append(screen.stepButton.getText())
                .append("  helps ").append(screen.helpValue.getText())
                .append("  time ").append(screen.timer.getText()).append('\n')
                .append("Question: ").append(screen.questionButton.getText()).append('\n');
        // Answer cells show their letter or "_", blank cells "#".
        for (Button[] row : screen.cellButtons) {
            StringBuilder line = new StringBuilder();
            for (Button cell : row) {
                // Hidden cells beyond the board print nothing.
                if (cell.getVisibility() == View.VISIBLE) {
                    String text = cell.getText().toString();
                    line.append(cell.hasOnClickListeners() ? (text.isEmpty() ? "_" : text) : "#").append(' ');
                }
            }
            // Rows with no visible cell are left out.
            if (line.length() > 0) {
                out.append(line.toString().trim()).append('\n');
            }
        }
        System.out.print(out);
    }
}
