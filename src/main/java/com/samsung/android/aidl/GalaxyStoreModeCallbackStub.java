/*
 * Receiving side of the store-mode callback: a Binder subclass that turns transaction code 1 into
 * a call to the abstract onGalaxyStoreModeCallback. asInterface hands back a local object when
 * queryLocalInterface finds one for this descriptor and otherwise wraps the binder in
 * GalaxyStoreModeCallbackProxy. Any code other than 1 and the descriptor query is passed to
 * Binder's own onTransact.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GalaxyStoreModeCallbackStub extends Binder implements GalaxyStoreModeCallback {
    static final int TRANSACTION_onGalaxyStoreModeCallback = 1;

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
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Ordinary call codes (1 to 16777215 in IBinder) must start with this descriptor's token,
        // or enforceInterface throws.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.samsung.android.aidl.IGalaxyStoreModeCallback");
        }
        if (code == 1598968902) {
            reply.writeString("com.samsung.android.aidl.IGalaxyStoreModeCallback");
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            return onTransaction_onGalaxyStoreModeCallback(data, reply);
        }
    }

    private boolean onTransaction_onGalaxyStoreModeCallback(Parcel data, Parcel reply) throws RemoteException {
        // Arguments are read as string, int, string, string; the sender must write them in exactly
        // this order.
        onGalaxyStoreModeCallback(data.readString(), data.readInt(), data.readString(), data.readString());
        reply.writeNoException();
        return true;
    }
}
