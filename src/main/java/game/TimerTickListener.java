package game;

import android.os.SystemClock;
import android.widget.Chronometer;

import java.util.concurrent.TimeUnit;

/** Shows the play time as minutes:seconds, the way a finished level stores it. */
public class TimerTickListener implements Chronometer.OnChronometerTickListener {
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
        // Seconds left after whole minutes, e.g. 61500 ms gives 1 minute and 61 - 60 = 1 s, shown
        // as "01:01"; minutes never wrap at 60.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(minutes);
        chronometer.setText(String.format("%02d:%02d", minutes, seconds));
    }
}
