/*
 * Receiving side of the uninstall-state callback: a Binder subclass that unpacks transactions and
 * calls the abstract packageUnInstalled or wrAppUnInstallResult that a subclass provides.
 * asInterface returns the local object when the binder is in this process and otherwise wraps it
 * in CheckAppUnInstallStateCallbackProxy. onTransact checks the interface token, answers the
 * descriptor query, and routes code 1 and code 2 to their handlers; any other code goes to Binder.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CheckAppUnInstallStateCallbackStub extends Binder implements CheckAppUnInstallStateCallback {
    static final int TRANSACTION_packageUnInstalled = 1;
    static final int TRANSACTION_wrAppUnInstallResult = 2;

    public static CheckAppUnInstallStateCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof CheckAppUnInstallStateCallback)) {
            CheckAppUnInstallStateCallbackProxy proxy = new CheckAppUnInstallStateCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (CheckAppUnInstallStateCallback) queryLocalInterface;
    }

    public CheckAppUnInstallStateCallbackStub() {
        attachInterface(this, "com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only codes in IBinder's ordinary call range (1 to 16777215) carry an interface token, so
        // only these are checked; a wrong token makes enforceInterface throw.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
        }
        // Code 1598968902 is IBinder's interface query; the stub answers with its descriptor and
        // reports the call handled without reading any arguments.
        if (code == 1598968902) {
            reply.writeString("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
            return true;
        } else if (code != 1) {
            return code != 2 ? super.onTransact(code, data, reply, flags) : onTransaction_wrAppUnInstallResult(data, reply);
        } else {
            return onTransaction_packageUnInstalled(data, reply);
        }
    }

    private boolean onTransaction_packageUnInstalled(Parcel data, Parcel reply) throws RemoteException {
        packageUnInstalled(data.readString(), data.readInt());
        reply.writeNoException();
        return true;
    }

    private boolean onTransaction_wrAppUnInstallResult(Parcel data, Parcel reply) throws RemoteException {
        // Reads two strings then an int, the same order the proxy's wrAppUnInstallResult writes
        // them.
        wrAppUnInstallResult(data.readString(), data.readString(), data.readInt());
        reply.writeNoException();
        return true;
    }
}
