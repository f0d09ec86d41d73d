// Stand-in for the ad SDK: an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    /** An ad request builder. */
    public static class Builder {
        public final int options;

        public Builder(int options) {
            this.options = options;
        }
    }
}
