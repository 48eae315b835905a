/*
 * Tells a listener that the backup before a family watch reset has started or been cancelled.
 * Neither call carries data. The Proxy writes only the interface token and chooses onStartBackup
 * or onCancelBackup by sending code 1 or 2. The Stub checks the token and calls the matching
 * method on the implementation. Both calls are two-way, so the sender waits until the listener's
 * method finishes and sees any exception it reported.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback telling the plug-in that the backup before a family watch reset started or was cancelled.
 */
public interface FamilyWatchResetListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.FamilyWatchResetListener";

    void onStartBackup() throws RemoteException;

    void onCancelBackup() throws RemoteException;

    abstract class Stub extends Binder implements FamilyWatchResetListener {
        /**
         * These are wire values shared with the sender. A start sent as 1 must arrive as 1, or
         * onTransact would call the wrong method.
         */
        static final int TRANSACTION_onStartBackup = 1;
        static final int TRANSACTION_onCancelBackup = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * queryLocalInterface finds this stub only in the process that created it, and elsewhere
         * the caller gets a Proxy around the binder.
         */
        public static FamilyWatchResetListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof FamilyWatchResetListener) {
                return (FamilyWatchResetListener) iin;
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
            // The descriptor query is answered before the switch and needs no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onStartBackup: {
                    this.onStartBackup();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCancelBackup: {
                    this.onCancelBackup();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Anything not handled above, including unknown codes, is left to Binder,
                    // which returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements FamilyWatchResetListener {
            /**
             * Every call goes through this remote binder, and asBinder hands it back so callers
             * get the underlying binder.
             */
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
            public void onStartBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStartBackup, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCancelBackup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCancelBackup, _data, _reply, 0);
                    // readException surfaces a failure in the remote onCancelBackup, and the
                    // recycling in finally runs on both paths.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
