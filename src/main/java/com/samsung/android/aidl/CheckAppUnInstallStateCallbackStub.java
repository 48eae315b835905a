package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives uninstall-state callbacks over Binder; codes 1 and 2 map to the two abstract methods.
 */
public abstract class CheckAppUnInstallStateCallbackStub extends Binder implements CheckAppUnInstallStateCallback {
    static final int TRANSACTION_packageUnInstalled = 1;
    static final int TRANSACTION_wrAppUnInstallResult = 2;

    /**
     * Null gives null; a same-process object is returned directly, otherwise the binder is wrapped
     * in CheckAppUnInstallStateCallbackProxy.
     */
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
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // A parcel whose interface token differs from this descriptor is rejected before any
        // argument is read.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which asks for the descriptor; the reply
        // holds just that string.
        if (i == 1598968902) {
            parcel2.writeString("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
            return true;
        } else if (i != 1) {
            return i != 2 ? super.onTransact(i, parcel, parcel2, i2) : onTransaction_wrAppUnInstallResult(parcel, parcel2);
        } else {
            return onTransaction_packageUnInstalled(parcel, parcel2);
        }
    }

    private boolean onTransaction_packageUnInstalled(Parcel parcel, Parcel parcel2) throws RemoteException {
        packageUnInstalled(parcel.readString(), parcel.readInt());
        parcel2.writeNoException();
        return true;
    }

    private boolean onTransaction_wrAppUnInstallResult(Parcel parcel, Parcel parcel2) throws RemoteException {
        // Must read in the proxy's write order, string, string, int, or the fields shift.
        wrAppUnInstallResult(parcel.readString(), parcel.readString(), parcel.readInt());
        parcel2.writeNoException();
        return true;
    }
}
