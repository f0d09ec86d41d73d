// Stand-in for the ad SDK: the settings manager, which keeps what it is handed.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class SettingsManager {
    public InitializationCallback initializationCallback;
    public AdapterRegistry adapterRegistry;
    public RequestConfigurationParcel requestConfiguration;

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void setAdapterRegistry(AdapterRegistry registry) throws RemoteException {
        adapterRegistry = registry;
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
        requestConfiguration = configuration;
    }
}
