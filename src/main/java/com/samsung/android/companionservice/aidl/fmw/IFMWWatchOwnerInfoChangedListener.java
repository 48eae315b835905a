/*
 * Sends a changed owner name for one watch from one process to another as a Binder callback. The
 * sender's Proxy writes the interface token and two strings, deviceId and then name, and blocks in
 * transact until the receiver is done. The receiver's Stub checks the token in onTransact, reads
 * the two strings back in that order and calls its own onWatchOwnerInfoChanged. asInterface
 * returns a same-process listener directly and otherwise wraps the binder in a Proxy, so callers
 * use the same interface either way.
 */
package com.samsung.android.companionservice.aidl.fmw;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of find my watch: the owner information shown on a locked watch changed.
 */
public interface IFMWWatchOwnerInfoChangedListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.fmw.IFMWWatchOwnerInfoChangedListener";

    void onWatchOwnerInfoChanged(String deviceId, String name) throws RemoteException;

    abstract class Stub extends Binder implements IFMWWatchOwnerInfoChangedListener {
        /**
         * Shared by Proxy and onTransact to name the single call; it equals FIRST_CALL_TRANSACTION
         * (1).
         */
        static final int TRANSACTION_onWatchOwnerInfoChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFMWWatchOwnerInfoChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A non-null local interface means the listener lives in this process, so calls reach
            // it directly without any Parcel.
            if (iin != null && iin instanceof IFMWWatchOwnerInfoChangedListener) {
                return (IFMWWatchOwnerInfoChangedListener) iin;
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
                // The interface token is checked before any field is read; a token for another
                // interface throws SecurityException.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onWatchOwnerInfoChanged: {
                    String _arg0 = data.readString();
                    // Both arguments are strings, so reading them in the wrong order would swap
                    // the id and the name without any error; the order must match the Proxy's
                    // writes.
                    String _arg1 = data.readString();
                    this.onWatchOwnerInfoChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside this interface are left to Binder, which returns false for any
                    // it does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFMWWatchOwnerInfoChangedListener {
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
            public void onWatchOwnerInfoChanged(String deviceId, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    // writeString accepts null, and readString gives null back, so a null name
                    // reaches the receiver as null rather than as an empty string.
                    _data.writeString(name);
                    // With flags 0 the caller waits for the receiver; an exception the receiver
                    // reports comes back through readException.
                    mRemote.transact(Stub.TRANSACTION_onWatchOwnerInfoChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The parcels are recycled in finally so a failed call still returns them to
                    // the pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
