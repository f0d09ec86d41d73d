// Stand-in for the ad SDK: what initialization notifies when it completes.
package com.google.android.gms.ads;

public interface InitListener {
    void onInitializationComplete();
}
