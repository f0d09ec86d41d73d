// Stand-in for the ad SDK: its background executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdExecutors {
    public static final Executor FIRST = Executors.newSingleThreadExecutor();
    public static final Executor SECOND = Executors.newSingleThreadExecutor();
}
