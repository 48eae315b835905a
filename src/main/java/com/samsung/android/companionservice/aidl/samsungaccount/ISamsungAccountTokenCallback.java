/*
 * Reports the outcome of an account token request from one process to another as a single Binder
 * call carrying a success flag and an optional Bundle. The Proxy writes an interface token, the
 * flag as an int, a presence marker and, when present, the Bundle, then blocks in transact. The
 * Stub checks the token, reads the flag, rebuilds the Bundle through Bundle.CREATOR only when its
 * marker is nonzero and calls the receiver's onReceiveTokenResult. asInterface returns a local
 * callback directly or wraps a remote binder in a Proxy.
 */
package com.samsung.android.companionservice.aidl.samsungaccount;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with the result of an account token request; the Bundle holds the token and user info.
 */
public interface ISamsungAccountTokenCallback extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback";

    void onReceiveTokenResult(boolean isSuccess, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ISamsungAccountTokenCallback {
        /**
         * FIRST_CALL_TRANSACTION (1); the Proxy and the switch in onTransact must use the same
         * value.
         */
        static final int TRANSACTION_onReceiveTokenResult = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISamsungAccountTokenCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISamsungAccountTokenCallback) {
                return (ISamsungAccountTokenCallback) iin;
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
                // The token check comes before the flag and Bundle are read; a token for another
                // interface throws SecurityException.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onReceiveTokenResult: {
                    // The flag comes before the Bundle marker, matching the Proxy's write order;
                    // any nonzero int reads as true.
                    boolean _arg0 = (data.readInt() != 0);
                    // Example: a failure with no data arrives as the ints 0 and 0, giving false
                    // and a null Bundle; a marker of 1 means the Bundle's contents follow.
                    Bundle _arg1 = ((0 != data.readInt()) ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.onReceiveTokenResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unrecognised codes are left to Binder, which returns false for any it does
                    // not handle.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISamsungAccountTokenCallback {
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
            public void onReceiveTokenResult(boolean isSuccess, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isSuccess) ? (1) : (0)));
                    // A null Bundle is sent as a lone 0 so the receiver can tell it apart from an
                    // empty one, which is sent as 1 followed by its contents.
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes the caller wait for the callback to finish; readException
                    // rethrows any exception it reported.
                    mRemote.transact(Stub.TRANSACTION_onReceiveTokenResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally on every path.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
