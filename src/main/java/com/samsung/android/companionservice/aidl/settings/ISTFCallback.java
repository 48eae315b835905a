/*
 * Returns one boolean answer to a client over Binder. The client hands over a Stub subclass, and
 * the answering side wraps its binder with asInterface and calls onResponse. The Proxy sends the
 * boolean as an int under code 1 in a synchronous call. Stub.onTransact checks the descriptor
 * token, turns the int back into a boolean and calls the client's implementation.
 */
package com.samsung.android.companionservice.aidl.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback telling whether the watch supports the phone's find service.
 */
public interface ISTFCallback extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.settings.ISTFCallback";

    void onResponse(boolean isFmmSupported) throws RemoteException;

    abstract class Stub extends Binder implements ISTFCallback {
        static final int TRANSACTION_onResponse = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder registered by a Stub in this process is returned as is, so onResponse then runs
         * as a direct call without parcels.
         */
        public static ISTFCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISTFCallback) {
                return (ISTFCallback) iin;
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
                case TRANSACTION_onResponse: {
                    // Any nonzero int reads as true; since the Proxy writes only 1 or 0, both
                    // values round-trip exactly.
                    boolean _arg0 = (data.readInt() != 0);
                    this.onResponse(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISTFCallback {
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
            public void onResponse(boolean isFmmSupported) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as one int, and onTransact must read exactly one int
                    // right after the token.
                    _data.writeInt(((isFmmSupported) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onResponse, _data, _reply, 0);
                    // Rethrows an exception the other side recorded in the reply; after its
                    // writeNoException this returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
