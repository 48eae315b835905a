/*
 * Receiving side of the message-delivery callback: a Binder subclass that unpacks code 1 and calls
 * the abstract onMessageDeliveryCallback with a string, an int and a byte array. Its constructor
 * attaches this descriptor, so asInterface returns the object itself inside the same process and a
 * MessageDeliveryCallbackProxy around other binders. The argument order must match what
 * MessageDeliveryCallbackProxy writes.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MessageDeliveryCallbackStub extends Binder implements MessageDeliveryCallback {
    static final int TRANSACTION_onMessageDeliveryCallback = 1;

    public static MessageDeliveryCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.samsung.android.aidl.IMessageDeliveryCallback");
        if (localInterface == null || !(localInterface instanceof MessageDeliveryCallback)) {
            MessageDeliveryCallbackProxy proxy = new MessageDeliveryCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (MessageDeliveryCallback) localInterface;
    }

    public MessageDeliveryCallbackStub() {
        attachInterface(this, "com.samsung.android.aidl.IMessageDeliveryCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Ordinary call codes (1 to 16777215 in IBinder) must start with this descriptor's token;
        // a mismatch makes enforceInterface throw.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.samsung.android.aidl.IMessageDeliveryCallback");
        }
        // Answers IBinder's interface query by writing back the descriptor.
        if (code == 1598968902) {
            reply.writeString("com.samsung.android.aidl.IMessageDeliveryCallback");
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            return onTransaction_onMessageDeliveryCallback(data, reply);
        }
    }

    private boolean onTransaction_onMessageDeliveryCallback(Parcel data, Parcel reply) throws RemoteException {
        // createByteArray reads the length written by writeByteArray and returns null when it is
        // -1.
        onMessageDeliveryCallback(data.readString(), data.readInt(), data.createByteArray());
        reply.writeNoException();
        return true;
    }
}
