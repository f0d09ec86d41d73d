// Stand-in for the ad SDK: an ad size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The large banner. */
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    public final int width;
    public final int height;
    /** The size was computed for the screen. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height in pixels at the context's density. */
    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
