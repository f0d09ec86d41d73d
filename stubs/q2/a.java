// Stand-in for the ad SDK: the interstitial ad.
package q2;

import android.content.Context;

import g2.FullScreenAd;
import g2.LoadCallback;
import g2.f_2;

public class a extends FullScreenAd {
    private a(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, String adUnitId, f_2 request, LoadCallback<a> callback) {
        load(new a(adUnitId), callback);
    }
}
