// Stand-in for the ad SDK: its flags. There are no remote flags here, so each keeps its given value.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Flags {
    /** Whether initialization may run on a background thread. */
    public static final Flag INITIALIZE_IN_BACKGROUND = new Flag(false);

    /** Loads the flags for a context; the stand-in has none to load. */
    public static void load(Context context) {
    }

    public Object read(Flag flag) {
        return flag.get();
    }
}
