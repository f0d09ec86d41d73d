// Stand-in for the ad SDK: its initialization manager. No network; initialization only notifies.
package n2;

import android.content.Context;

import g2.q_2;

import java.util.ArrayList;

public class j2_2 {
    private static final j2_2 INSTANCE = new j2_2();

    public final Object a_2 = new Object();
    public final Object e = new Object();
    /** Listeners waiting for initialization to finish. */
    public final ArrayList<InitListener> b = new ArrayList<>();
    /** Initialization is running. */
    public boolean c;
    /** Initialization has finished. */
    public boolean d;
    public SettingsManager f;
    public final q_2 g = new q_2();

    public static j2_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
        if (f == null) {
            f = new SettingsManager();
        }
    }

    /** Answers a caller that came after initialization finished: whether it has. */
    public boolean b() {
        return d;
    }

    /** Finishes initialization: every waiting listener is told once. */
    public void e(Context context) {
        ArrayList<InitListener> waiting;
        synchronized (a_2) {
            d = true;
            c = false;
            waiting = new ArrayList<>(b);
            b.clear();
        }
        for (InitListener listener : waiting) {
            listener.onInitializationComplete();
        }
    }
}
