// Stand-in for the ad SDK: a flag and its value.
package com.google.android.gms.internal.ads;

public class vf {
    /** Initialize on the first background executor. */
    public static final vf a = new vf(false);
    /** Initialize on the second background executor. */
    public static final vf b = new vf(false);

    private final Object value;

    public vf(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
