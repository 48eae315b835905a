/*
 * Receiving side of the IResultCallback interface: a subclass implements reportResult and
 * onTransact unpacks each incoming call into it. asInterface gives callers the local object when
 * the binder is in this process, or a ResultCallbackProxy around it otherwise, so stub and proxy
 * must agree on code 1 and the string order.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives reportResult calls (code 1, five strings); other codes go to Binder.onTransact.
 */
public abstract class ResultCallbackStub extends Binder implements ResultCallback {
    static final int TRANSACTION_reportResult = 1;

    public static ResultCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The local object is found only when the binder was registered by attachInterface in this
        // class's constructor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.aidl.IResultCallback");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultCallback)) {
            ResultCallbackProxy proxy = new ResultCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (ResultCallback) queryLocalInterface;
    }

    public ResultCallbackStub() {
        attachInterface(this, "com.samsung.android.aidl.IResultCallback");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // 1 to 16777215 is the binder call-code range, and any call in it must carry the
        // IResultCallback token or enforceInterface throws.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.samsung.android.aidl.IResultCallback");
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, answered with the descriptor.
        if (i == 1598968902) {
            parcel2.writeString("com.samsung.android.aidl.IResultCallback");
            return true;
        } else if (i != TRANSACTION_reportResult) {
            return super.onTransact(i, parcel, parcel2, i2);
        }
        // Reads the five strings in the order ResultCallbackProxy writes them; writeNoException
        // lets the proxy's readException return normally.
        reportResult(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        parcel2.writeNoException();
        return true;
    }
}
