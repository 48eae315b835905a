/*
 * Receiving side of the install-state callback: a Binder subclass that unpacks incoming
 * transactions and calls the abstract packageInstalled or wrAppInstallResult that a subclass
 * supplies. asInterface turns a raw IBinder into the callback, returning the local object when the
 * lookup finds one and otherwise wrapping the binder in a proxy. onTransact checks the interface
 * token, then dispatches codes 1 and 2; each handler reads arguments in the exact order the sender
 * wrote them.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CheckAppInstallStateCallbackStub extends Binder implements CheckAppInstallStateCallback {
    static final int TRANSACTION_packageInstalled = 1;
    static final int TRANSACTION_wrAppInstallResult = 2;

    /**
     * Null in gives null out; the local lookup succeeds only for an object in this process that
     * attached this same descriptor, as the constructor below does.
     */
    public static CheckAppInstallStateCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.aidl.ICheckAppInstallStateCallback");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof CheckAppInstallStateCallback)) {
            CheckAppInstallStateCallbackProxy proxy = new CheckAppInstallStateCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (CheckAppInstallStateCallback) queryLocalInterface;
    }

    public CheckAppInstallStateCallbackStub() {
        attachInterface(this, "com.samsung.android.aidl.ICheckAppInstallStateCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through 16777215 are the ordinary call range in IBinder, so only these must
        // begin with the matching interface token; enforceInterface throws on a mismatch.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.samsung.android.aidl.ICheckAppInstallStateCallback");
        }
        if (code == 1598968902) {
            reply.writeString("com.samsung.android.aidl.ICheckAppInstallStateCallback");
            return true;
        } else if (code != 1) {
            return code != 2 ? super.onTransact(code, data, reply, flags) : onTransaction_wrAppInstallResult(data, reply);
        } else {
            return onTransaction_packageInstalled(data, reply);
        }
    }

    private boolean onTransaction_packageInstalled(Parcel data, Parcel reply) throws RemoteException {
        packageInstalled(data.readString(), data.readInt());
        reply.writeNoException();
        return true;
    }

    private boolean onTransaction_wrAppInstallResult(Parcel data, Parcel reply) throws RemoteException {
        // createByteArray returns null when the sender wrote a null array, so the byte payload may
        // arrive as null.
        wrAppInstallResult(data.readString(), data.readString(), data.readInt(), data.createByteArray());
        reply.writeNoException();
        return true;
    }
}
