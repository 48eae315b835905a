// Stand-in for the account app's request proxy (com.msc.sa.aidl, not served). The sign-in service
// is not rebuilt here: it refuses every caller, so no callback is registered and no token or
// authorization code request is accepted.
package com.msc.sa.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public class d implements f_2 {
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** Registers the caller's callback; returns the registration code, or null when refused. */
    public String s0(String clientId, String clientSecret, String packageName, b callback) throws RemoteException {
        return null;
    }

    /** Requests an access token; false when the request is not accepted. */
    public boolean t0(int requestId, String registrationCode, Bundle data) throws RemoteException {
        return false;
    }

    /** Requests an authorization code; false when the request is not accepted. */
    public boolean u0(int requestId, String registrationCode, Bundle data) throws RemoteException {
        return false;
    }

    /** Unregisters the callback of the registration code. */
    public boolean v0(String registrationCode) throws RemoteException {
        return false;
    }
}
