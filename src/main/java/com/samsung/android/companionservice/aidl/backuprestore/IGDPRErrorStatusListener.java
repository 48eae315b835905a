/*
 * Reports one boolean, whether the cloud answered a backup with a GDPR error, from a sender to a
 * listener across processes. The sender wraps an IBinder with asInterface and calls
 * onReceivedGDPRErrorStatus. Remotely, the Proxy writes the token and the boolean as an int and
 * blocks on transact. The Stub verifies the token, decodes the int and invokes the listener.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback telling whether the cloud answered the backup with a GDPR error.
 */
public interface IGDPRErrorStatusListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.IGDPRErrorStatusListener";

    void onReceivedGDPRErrorStatus(boolean isGDPRErrorOccurred) throws RemoteException;

    abstract class Stub extends Binder implements IGDPRErrorStatusListener {
        /**
         * This is the only call code, and any other call code reaches Binder's default handling.
         */
        static final int TRANSACTION_onReceivedGDPRErrorStatus = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGDPRErrorStatusListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A stub created in this process is returned as it is, so the call runs directly on
            // the caller's thread with no parcel.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGDPRErrorStatusListener) {
                return (IGDPRErrorStatusListener) iin;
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
                case TRANSACTION_onReceivedGDPRErrorStatus: {
                    // The proxy sends 1 for an error and 0 for none, and decoding as "not zero"
                    // keeps true and false intact.
                    boolean _arg0 = (data.readInt() != 0);
                    this.onReceivedGDPRErrorStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IGDPRErrorStatusListener {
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
            public void onReceivedGDPRErrorStatus(boolean isGDPRErrorOccurred) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isGDPRErrorOccurred) ? (1) : (0)));
                    // Flags 0 make this a blocking call, so the sender waits until the listener
                    // returns. readException then rethrows any exception the listener reported.
                    mRemote.transact(Stub.TRANSACTION_onReceivedGDPRErrorStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling here runs even after a transact failure, returning both parcels to
                    // the pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
