// Stand-in for the ad SDK: holds the flag reader.
package com.google.android.gms.internal.ads;

public class AdsClient {
    public static final AdsClient INSTANCE = new AdsClient();
    public final Flags flags = new Flags();
}
