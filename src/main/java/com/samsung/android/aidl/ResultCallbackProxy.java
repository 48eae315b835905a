/*
 * Sends reportResult over a binder as transaction 1, with the IResultCallback interface token and
 * five strings in argument order, then reads the reply so a remote exception is rethrown here;
 * both parcels are recycled even when the call fails.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultCallbackProxy implements ResultCallback {
    /**
     * Set by ResultCallbackStub.asInterface right after construction; a call made before that
     * throws NullPointerException.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void reportResult(String str, String str2, String str3, String str4, String str5) throws RemoteException {
        Parcel instance = Parcel.obtain();
        Parcel instance2 = Parcel.obtain();
        try {
            instance.writeInterfaceToken("com.samsung.android.aidl.IResultCallback");
            instance.writeString(str);
            instance.writeString(str2);
            instance.writeString(str3);
            instance.writeString(str4);
            instance.writeString(str5);
            this.remote.transact(1, instance, instance2, 0);
            instance2.readException();
        } finally {
            instance2.recycle();
            instance.recycle();
        }
    }
}
