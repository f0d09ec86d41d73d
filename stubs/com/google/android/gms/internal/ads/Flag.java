// Stand-in for the ad SDK: a flag and its value.
package com.google.android.gms.internal.ads;

public class Flag {
    /** Initialize on the first background executor. */
    public static final Flag INITIALIZE_ON_FIRST_EXECUTOR = new Flag(false);
    /** Initialize on the second background executor. */
    public static final Flag INITIALIZE_ON_SECOND_EXECUTOR = new Flag(false);

    private final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
