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

    /**
     * Sends code 2 as a blocking two-way call (flags 0). The writes must match the stub's read
     * order: string, string, int.
     */
    @Override
    public final void wrAppUnInstallResult(String str, String str2, int i) throws RemoteException {
        Parcel instance = Parcel.obtain();
        Parcel instance2 = Parcel.obtain();
        try {
            instance.writeInterfaceToken("com.samsung.android.aidl.ICheckAppUnInstallStateCallback");
            instance.writeString(str);
            instance.writeString(str2);
            instance.writeInt(i);
            this.remote.transact(2, instance, instance2, 0);
            // Rethrows any exception the remote side recorded in the reply.
            instance2.readException();
        } finally {
            instance2.recycle();
            instance.recycle();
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
