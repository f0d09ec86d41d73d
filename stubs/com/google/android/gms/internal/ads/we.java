// Stand-in for the ad SDK: its flags. There are no remote flags here, so each keeps its given value.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class we {
    /** Whether initialization may run on a background thread. */
    public static final vf p9 = new vf(false);

    /** Loads the flags for a context; the stand-in has none to load. */
    public static void a(Context context) {
    }

    public Object a(vf flag) {
        return flag.m();
    }
}
