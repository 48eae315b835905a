package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives message-delivery callbacks; only code 1 is handled, other codes go to
 * Binder.onTransact.
 */
public abstract class MessageDeliveryCallbackStub extends Binder implements MessageDeliveryCallback {
    static final int TRANSACTION_onMessageDeliveryCallback = 1;

    /**
     * Null gives null; an in-process object is returned without parceling, otherwise the binder is
     * wrapped in a proxy.
     */
    public static MessageDeliveryCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.aidl.IMessageDeliveryCallback");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof MessageDeliveryCallback)) {
            MessageDeliveryCallbackProxy proxy = new MessageDeliveryCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (MessageDeliveryCallback) queryLocalInterface;
    }

    public MessageDeliveryCallbackStub() {
        attachInterface(this, "com.samsung.android.aidl.IMessageDeliveryCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Interface token is enforced only for call codes 1 to 16777215.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.samsung.android.aidl.IMessageDeliveryCallback");
        }
        if (i == 1598968902) {
            parcel2.writeString("com.samsung.android.aidl.IMessageDeliveryCallback");
            return true;
        } else if (i != 1) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            return onTransaction_onMessageDeliveryCallback(parcel, parcel2);
        }
    }

    private boolean onTransaction_onMessageDeliveryCallback(Parcel parcel, Parcel parcel2) throws RemoteException {
        // Reads string, int, byte array, the order MessageDeliveryCallbackProxy writes them.
        onMessageDeliveryCallback(parcel.readString(), parcel.readInt(), parcel.createByteArray());
        parcel2.writeNoException();
        return true;
    }
}
