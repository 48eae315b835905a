package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives install-state callbacks over Binder; subclasses implement the methods, and onTransact
 * dispatches to them by transaction code.
 */
public abstract class CheckAppInstallStateCallbackStub extends Binder implements CheckAppInstallStateCallback {
    /**
     * These codes must equal what the calling side passes to transact; renumbering breaks existing
     * senders.
     */
    static final int TRANSACTION_packageInstalled = 1;
    static final int TRANSACTION_wrAppInstallResult = 2;

    /**
     * A null binder yields null. An in-process stub is returned as is, skipping parceling. Any
     * other binder is wrapped in a proxy.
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
        // Registers the descriptor so queryLocalInterface finds this object within the same
        // process.
        attachInterface(this, "com.samsung.android.aidl.ICheckAppInstallStateCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only user call codes, 1 to 16777215, carry an interface token. System codes such as
        // INTERFACE_TRANSACTION skip the check.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.samsung.android.aidl.ICheckAppInstallStateCallback");
        }
        if (i == 1598968902) {
            parcel2.writeString("com.samsung.android.aidl.ICheckAppInstallStateCallback");
            return true;
        } else if (i != 1) {
            return i != 2 ? super.onTransact(i, parcel, parcel2, i2) : onTransaction_wrAppInstallResult(parcel, parcel2);
        } else {
            return onTransaction_packageInstalled(parcel, parcel2);
        }
    }

    private boolean onTransaction_packageInstalled(Parcel parcel, Parcel parcel2) throws RemoteException {
        packageInstalled(parcel.readString(), parcel.readInt());
        parcel2.writeNoException();
        return true;
    }

    private boolean onTransaction_wrAppInstallResult(Parcel parcel, Parcel parcel2) throws RemoteException {
        // Reads must mirror the sender's write order: string, string, int, byte array.
        wrAppInstallResult(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.createByteArray());
        parcel2.writeNoException();
        return true;
    }
}
