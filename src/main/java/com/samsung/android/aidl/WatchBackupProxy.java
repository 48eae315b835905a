/*
 * Client side of IWatchBackupInterface: each method writes the interface token, makes a two-way
 * transaction (1 for getWearableInfo, 2 for startBackup, 3 for canWatchBackup) and reads the
 * reply. None of them throws RemoteException; a failed transaction comes back as an
 * IllegalStateException wrapping it, and both parcels are recycled in every case.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import java.util.List;
import android.os.RemoteException;
import android.os.Parcel;

public final class WatchBackupProxy implements WatchBackupInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean canWatchBackup() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.IWatchBackupInterface");
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            // Any nonzero int counts as true, the usual AIDL boolean encoding.
            return reply.readInt() != 0;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final List getWearableInfo() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.IWatchBackupInterface");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // Builds the list with WearableDeviceInfo.CREATOR; a null list written by the service
            // reads back as null.
            return reply.createTypedArrayList(WearableDeviceInfo.CREATOR);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void startBackup() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.IWatchBackupInterface");
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
