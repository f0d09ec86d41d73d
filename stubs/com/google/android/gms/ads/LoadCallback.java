// Stand-in for the ad SDK: told on the main thread whether a full-screen ad loaded.
package com.google.android.gms.ads;

public interface LoadCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailedToLoad(String error);
}
