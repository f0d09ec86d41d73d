// Stand-in for the ad SDK: finishes initialization on a background executor.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class InitializationTask implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;
    /** Which executor runs it (0 or 1). */
    public final int executor;

    public InitializationTask(MobileAdsSettingManager manager, Context context, int executor) {
        this.manager = manager;
        this.context = context;
        this.executor = executor;
    }

    @Override
    public void run() {
        manager.finishInitialization(context);
    }
}
