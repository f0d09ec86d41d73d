// Stand-in for the ad SDK: its initialization manager. No network; initialization only notifies.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.InitListener;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;

public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final Object setupLock = new Object();
    /** Listeners waiting for initialization to finish. */
    public final ArrayList<InitListener> listeners = new ArrayList<>();
    /** Initialization is running. */
    public boolean initializing;
    /** Initialization has finished. */
    public boolean initialized;
    public SettingsManager settingsManager;
    public final RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    public void ensureSettingsManager(Context context) {
        if (settingsManager == null) {
            settingsManager = new SettingsManager();
        }
    }

    /** Answers a caller that came after initialization finished: whether it has. */
    public boolean isInitialized() {
        return initialized;
    }

    /** Finishes initialization: every waiting listener is told once. */
    public void finishInitialization(Context context) {
        ArrayList<InitListener> waiting;
        synchronized (lock) {
            initialized = true;
            initializing = false;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : waiting) {
            listener.onInitializationComplete();
        }
    }
}
