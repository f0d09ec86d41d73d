// Stand-in for the ad SDK: finishes initialization on a background executor.
package n2;

import android.content.Context;

public class h2_2 implements Runnable {
    private final j2_2 manager;
    private final Context context;
    /** Which executor runs it (0 or 1). */
    public final int executor;

    public h2_2(j2_2 manager, Context context, int executor) {
        this.manager = manager;
        this.context = context;
        this.executor = executor;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
