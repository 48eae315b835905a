/*
 * Passes two things from a sender to a listener over Binder: the phone's Google account
 * information as a Bundle, and whether an account removal succeeded. The Proxy writes the
 * interface token, then the arguments, and makes a blocking call with code 1 for updateAccountInfo
 * or 2 for onResultRemoveAccount. The Stub checks the token, decodes the arguments in the same
 * order and calls the implementation. The Bundle travels behind a one-int presence flag, so null
 * can be sent.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with the phone's Google accounts (a Bundle) and the result of removing one.
 */
public interface GoogleAccountListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.GoogleAccountListener";

    /**
     * accountInfo may be null, and the null reaches the listener unchanged.
     */
    void updateAccountInfo(Bundle accountInfo) throws RemoteException;

    void onResultRemoveAccount(boolean isSuccess) throws RemoteException;

    abstract class Stub extends Binder implements GoogleAccountListener {
        static final int TRANSACTION_updateAccountInfo = 1;
        static final int TRANSACTION_onResultRemoveAccount = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GoogleAccountListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof GoogleAccountListener) {
                return (GoogleAccountListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_updateAccountInfo: {
                    // Reads the presence flag first. A 0 gives null without touching the rest of
                    // the parcel. Any other value is followed by the Bundle, which CREATOR
                    // rebuilds as a new object in this process.
                    Bundle _arg0 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.updateAccountInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResultRemoveAccount: {
                    // A 1 from the proxy means the removal succeeded, and any nonzero value reads
                    // as true.
                    boolean _arg0 = (data.readInt() != 0);
                    this.onResultRemoveAccount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements GoogleAccountListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void updateAccountInfo(Bundle accountInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the Bundle contents, or just 0 for null, and the stub's
                    // read must follow the same layout. For example, a non-null bundle arrives as
                    // flag 1 followed by its entries.
                    if ((accountInfo != null)) {
                        _data.writeInt(1);
                        accountInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_updateAccountInfo, _data, _reply, 0);
                    // Rethrows an exception the listener reported, and both parcels are recycled
                    // in finally either way.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResultRemoveAccount(boolean isSuccess) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A boolean goes as 1 or 0 with no presence flag, since it cannot be null.
                    _data.writeInt(((isSuccess) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onResultRemoveAccount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
