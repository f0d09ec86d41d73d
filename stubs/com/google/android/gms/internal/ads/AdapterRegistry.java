// Stand-in for the ad SDK: the mediation adapter registry handed to the settings manager.
package com.google.android.gms.internal.ads;

public class AdapterRegistry {
}
