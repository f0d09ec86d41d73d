package prefs;

import android.content.Context;

/**
 * The level count the app ships (assets/quiz/00001.json up to this number) and the highest unlocked
 * level, kept in the "Data" preferences.
 */
public class LevelPrefs {
    /**
     * Each level up to this number needs its own asset file.
     */
    private static final int MAX_LEVEL = 3;
    private static final String PREFS = "Data";
    private static final String UNLOCKED_LEVEL = "unlocked_level";

    public static int getMaxLevel() {
        return MAX_LEVEL;
    }

    public static Integer getUnlockedLevel(Context context) {
        // Defaults to 1, so level 1 is open on a fresh install.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(UNLOCKED_LEVEL, 1);
    }

    public static void setUnlockedLevel(Context context, Integer level) {
        // apply() writes in the background, and the new value reads back at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(UNLOCKED_LEVEL, level).apply();
    }
}
