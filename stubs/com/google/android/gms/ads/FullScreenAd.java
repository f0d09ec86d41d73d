// Stand-in for the ad SDK: loading and showing of its full-screen ads. No network: an ad loads for
// any ad unit id that is given, and shows as a plain placeholder screen with the word "Ad".
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class FullScreenAd {
    public final String adUnitId;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T extends FullScreenAd> void load(T ad, LoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only a missing id fails here; real loads also fail on network errors.
            if (ad.adUnitId == null || ad.adUnitId.isEmpty()) {
                callback.onAdFailedToLoad("No ad unit id");
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** Shows the placeholder over the activity; closing it makes it gone. */
    public void show(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.show();
    }
}
