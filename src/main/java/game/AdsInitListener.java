package game;

import android.util.Log;

import n2.InitListener;

/** Told when the ads initialization completes. */
public class AdsInitListener implements InitListener {
    @Override
    public void onInitializationComplete() {
        Log.d("TAG", "Ads initialization complete.");
    }
}
