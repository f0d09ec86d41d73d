package audio;

import android.media.MediaPlayer;

/**
 * Holds the one sound effect that is playing, so that the next one, or leaving the screen, can stop it.
 */
public class SoundEffects {
    /**
     * Static, so one player is shared across the app; null until one is set.
     */
    public static MediaPlayer player;
}
