package com.google.android.gms.wearable.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Minified helper: the proxy of the Data Layer service: v0 starts a request's parcel, w0 sends it
 * with its code (one way).
 */
public final class i0 {
    private static final String DESCRIPTOR = "com.google.android.gms.wearable.internal.IWearableService";
    private final IBinder remote;

    public i0(IBinder remote) {
        this.remote = remote;
    }

    public Parcel v0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(DESCRIPTOR);
        return parcel;
    }

    public void w0(Parcel parcel, int code) throws RemoteException {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
