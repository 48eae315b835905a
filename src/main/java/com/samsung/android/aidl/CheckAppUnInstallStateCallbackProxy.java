/*
 * Sending side of the uninstall-state callback: each call writes the interface token and the
 * arguments into a pooled Parcel, transacts with the remote binder, and rethrows any exception the
 * receiver recorded. Codes 1 and 2 and the argument order must match the stub's dispatch. Both
 * parcels are recycled in finally, so they return to the pool even when the transaction fails.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CheckAppUnInstallStateCallbackProxy implements CheckAppUnInstallStateCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void wrAppUnInstallResult(String str, String str2, int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
            data.writeString(str);
            data.writeString(str2);
            data.writeInt(i);
            this.remote.transact(2, data, reply, 0);
            // readException turns an exception the receiving side wrote into the reply back into a
            // local throw; after writeNoException it does nothing.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void packageUnInstalled(String str, int i) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
            data.writeString(str);
            data.writeInt(i);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
