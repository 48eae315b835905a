package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives one callback, code 1. Unknown codes fall through to Binder.onTransact.
 */
public abstract class GalaxyStoreModeCallbackStub extends Binder implements GalaxyStoreModeCallback {
    static final int TRANSACTION_onGalaxyStoreModeCallback = 1;

    /**
     * Null stays null; a local implementation is used directly, a remote binder gets
     * GalaxyStoreModeCallbackProxy.
     */
    public static GalaxyStoreModeCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.aidl.IGalaxyStoreModeCallback");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof GalaxyStoreModeCallback)) {
            GalaxyStoreModeCallbackProxy proxy = new GalaxyStoreModeCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (GalaxyStoreModeCallback) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Token check covers call codes 1 to 16777215 only; system transactions pass unchecked.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.samsung.android.aidl.IGalaxyStoreModeCallback");
        }
        if (i == 1598968902) {
            parcel2.writeString("com.samsung.android.aidl.IGalaxyStoreModeCallback");
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            return onTransaction_onGalaxyStoreModeCallback(parcel, parcel2);
        }
    }

    private boolean onTransaction_onGalaxyStoreModeCallback(Parcel parcel, Parcel parcel2) throws RemoteException {
        // Read order is string, int, string, string and must match the sender.
        onGalaxyStoreModeCallback(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
        parcel2.writeNoException();
        return true;
    }
}
