// Stand-in for the ad SDK: an ad size in dp.
package g2;

import android.content.Context;

public class g_2 {
    /** The standard banner. */
    public static final g_2 i = new g_2(320, 50);
    /** The large banner. */
    public static final g_2 k = new g_2(320, 100);

    public final int width;
    public final int height;
    /** The size was computed for the screen. */
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height in pixels at the context's density. */
    public int a(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
