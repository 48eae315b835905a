/*
 * Reports the outcome of the backup taken before a family watch reset, success or failure, with no
 * arguments. Only the transaction code tells the two outcomes apart: 1 for success and 2 for
 * failure. The Stub's onTransact dispatches on that code after checking the interface token, and
 * the Proxy sends a parcel holding just the token. A caller that gets the stub through asInterface
 * in the same process calls the methods directly.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with the outcome of the backup taken before a family watch is reset.
 */
public interface FamilyWatchBackupStateListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchBackupStateListener";

    void onSuccessBackup() throws RemoteException;

    void onFailureBackup() throws RemoteException;

    abstract class Stub extends Binder implements FamilyWatchBackupStateListener {
        /**
         * Swapping these values on one side would report a success as a failure, and the reverse.
         */
        static final int TRANSACTION_onSuccessBackup = 1;
        static final int TRANSACTION_onFailureBackup = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A new Proxy is created on each call with a remote binder. It holds no state beyond that
         * binder, so several proxies for one binder behave alike.
         */
        public static FamilyWatchBackupStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof FamilyWatchBackupStateListener) {
                return (FamilyWatchBackupStateListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The check runs before dispatch, so a parcel from a different interface is rejected
            // even for these argument-free calls.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSuccessBackup: {
                    this.onSuccessBackup();
                    // An empty reply with no exception tells the blocking proxy that the callback
                    // returned normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailureBackup: {
                    this.onFailureBackup();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements FamilyWatchBackupStateListener {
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
            public void onSuccessBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written, and the code passed here alone selects success.
                    // Flags 0 block until the implementer returns.
                    mRemote.transact(Stub.TRANSACTION_onSuccessBackup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailureBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same round trip as onSuccessBackup, but with code 2.
                    mRemote.transact(Stub.TRANSACTION_onFailureBackup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
