// Stand-in for the ad SDK: the request configuration; -1 is unset.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
