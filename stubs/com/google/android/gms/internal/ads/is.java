// Stand-in for the ad SDK: holds its ad configuration.
package com.google.android.gms.internal.ads;

public class is {
    public static final rv0 b = new rv0();
}
