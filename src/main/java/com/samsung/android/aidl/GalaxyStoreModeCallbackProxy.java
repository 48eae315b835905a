/*
 * Sends the onGalaxyStoreModeCallback call over a binder: it writes the interface token, then a
 * string, an int and two more strings in argument order, makes transaction 1 and waits for the
 * reply, rethrowing any exception the far side wrote back; both parcels are recycled even when the
 * call fails.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wraps the remote binder handed out by the stub's asInterface.
 */
public final class GalaxyStoreModeCallbackProxy implements GalaxyStoreModeCallback {
    /**
     * Must be set before any call; until then asBinder returns null and a call throws
     * NullPointerException.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onGalaxyStoreModeCallback(String str, int i, String str2, String str3) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.IGalaxyStoreModeCallback");
            data.writeString(str);
            data.writeInt(i);
            data.writeString(str2);
            data.writeString(str3);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
