// Stand-in for the ad SDK: the settings manager, which keeps what it is handed.
package n2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ol;

public class SettingsManager {
    public i2_2 initializationCallback;
    public ol adapterRegistry;
    public u2_2 requestConfiguration;

    public void X2(i2_2 callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void j1(ol registry) throws RemoteException {
        adapterRegistry = registry;
    }

    public void v2(u2_2 configuration) throws RemoteException {
        requestConfiguration = configuration;
    }
}
