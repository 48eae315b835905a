/*
 * Client side of the side-loading service: each method writes the interface token and its string
 * arguments into a pooled Parcel, transacts using the code the stub dispatches on (1 wearable
 * list, 2 install, 3 detail page, 4 version), then reads any remote exception before any result.
 * None of the interface methods declare RemoteException, so every method wraps a binder failure in
 * IllegalStateException. Both parcels are recycled in finally on every path.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import java.util.List;
import android.os.RemoteException;
import android.os.Parcel;

public final class WatchAppSideLoadingProxy implements WatchAppSideLoading {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final String getWatchAppVersion(String str, String str2) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.IWatchAppSideLoading");
            data.writeString(str);
            data.writeString(str2);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            // The string is read before finally recycles the reply, so it is already copied out
            // when the parcel goes back to the pool.
            return reply.readString();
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
            data.writeInterfaceToken("com.samsung.android.aidl.IWatchAppSideLoading");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // createTypedArrayList reads the count the stub writes (null for -1), then for each
            // entry a presence flag and, when it is 1, an object built by
            // WearableDeviceInfo.CREATOR; a 0 flag gives a null entry.
            return reply.createTypedArrayList(WearableDeviceInfo.CREATOR);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void installApp(String str, String str2, CheckAppInstallStateCallback checkAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.IWatchAppSideLoading");
            data.writeString(str);
            data.writeString(str2);
            // A null callback is sent as a null binder, which the stub's asInterface turns back
            // into null; otherwise its binder is sent so the service can call back into this
            // process.
            data.writeStrongBinder(checkAppInstallStateCallback != null ? checkAppInstallStateCallback.asBinder() : null);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void openWatchGalaxyStoreAppDetailPage(String str, String str2) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.IWatchAppSideLoading");
            data.writeString(str);
            data.writeString(str2);
            // Code 3 carries two strings and expects only the exception marker in the reply.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
