// Stand-in for the ad SDK: holds the flag reader.
package n2;

import com.google.android.gms.internal.ads.we;

public class r_2 {
    public static final r_2 d = new r_2();
    public final we c = new we();
}
