package game;

import android.util.Log;

import com.google.android.gms.ads.InitListener;

/** Told when the ads initialization completes. */
public class AdsInitListener implements InitListener {
    @Override
    public void onInitializationComplete() {
        // Only logs; no game state changes here.
        Log.d("TAG", "Ads initialization complete.");
    }
}
