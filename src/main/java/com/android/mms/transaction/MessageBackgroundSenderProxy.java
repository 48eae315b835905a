package com.android.mms.transaction;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy of IMessageBackgroundSender; remote is the messaging app's binder.
 */
public class MessageBackgroundSenderProxy implements IMessageBackgroundSender {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Asks the messaging app to send: the service code says what (SMS, MMS), the accessor id
     * names the request, and the intent carries the message. An error that the app reports is
     * rethrown.
     */
    public void send(int serviceCode, int accessorId, Intent intent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(serviceCode);
            data.writeInt(accessorId);
            if (intent != null) {
                data.writeInt(1);
                intent.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
