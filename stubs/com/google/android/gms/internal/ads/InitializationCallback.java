// Stand-in for the ad SDK: the initialization callback handed to the settings manager.
package com.google.android.gms.internal.ads;

public class InitializationCallback {
    public final MobileAdsSettingManager manager;

    public InitializationCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
