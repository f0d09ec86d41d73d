// Stand-in for the ad SDK: its ad configuration.
package com.google.android.gms.internal.ads;

public class rv0 {
}
