/*
 * Sending side of the message-delivery callback: it packs the token, string, int and byte array
 * into a pooled Parcel, sends them as code 1, and rethrows any remote exception, recycling both
 * parcels in finally.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MessageDeliveryCallbackProxy implements MessageDeliveryCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onMessageDeliveryCallback(String str, int i, byte[] bArr) throws RemoteException {
        Parcel instance = Parcel.obtain();
        Parcel instance2 = Parcel.obtain();
        try {
            instance.writeInterfaceToken("com.samsung.android.aidl.IMessageDeliveryCallback");
            instance.writeString(str);
            instance.writeInt(i);
            // writeByteArray records a length of -1 for a null array, which the stub's
            // createByteArray reads back as null.
            instance.writeByteArray(bArr);
            this.remote.transact(1, instance, instance2, 0);
            instance2.readException();
        } finally {
            instance2.recycle();
            instance.recycle();
        }
    }
}
