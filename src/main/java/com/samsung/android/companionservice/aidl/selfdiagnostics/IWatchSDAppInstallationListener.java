/*
 * Reports how installing a self-diagnostics app on the watch is going to a listener in another
 * process, using three Binder calls on one interface. Progress carries a state string and two byte
 * counts, while the completed and failed calls carry nothing beyond the interface token. Each
 * Proxy method writes the token and its arguments, then makes a blocking transact with its own
 * code. Stub.onTransact checks the token, matches the code to one of the three cases, reads that
 * call's arguments in write order and calls the matching method on the receiver. asInterface
 * returns a local listener directly or wraps a remote binder in a Proxy.
 */
package com.samsung.android.companionservice.aidl.selfdiagnostics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for installing the self-diagnostics app on the watch: progress, done, failed.
 */
public interface IWatchSDAppInstallationListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.selfdiagnostics.IWatchSDAppInstallationListener";

    void onInstallProgressResponse(String state, long processedBytes, long totalBytes) throws RemoteException;

    void onInstallCompleted() throws RemoteException;

    void onInstallFailed() throws RemoteException;

    abstract class Stub extends Binder implements IWatchSDAppInstallationListener {
        /**
         * Codes run from FIRST_CALL_TRANSACTION (1) upward, one for each method; Proxy and
         * onTransact must keep the same pairing, or a progress call would be handled as completed
         * or failed.
         */
        static final int TRANSACTION_onInstallProgressResponse = 1;
        static final int TRANSACTION_onInstallCompleted = 2;
        static final int TRANSACTION_onInstallFailed = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWatchSDAppInstallationListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWatchSDAppInstallationListener) {
                return (IWatchSDAppInstallationListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 3 all fall in the user range, so each of the three calls must carry this
            // interface's token or enforceInterface throws SecurityException.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onInstallProgressResponse: {
                    String _arg0 = data.readString();
                    // Example: with processedBytes 512 and totalBytes 2048, the longs are read
                    // back in that order; swapping these two reads would report 2048 of 512
                    // without any error.
                    long _arg1 = data.readLong();
                    long _arg2 = data.readLong();
                    this.onInstallProgressResponse(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                // No arguments follow the token here, so nothing is read before the listener is
                // called; the failed case below works the same way.
                case TRANSACTION_onInstallCompleted: {
                    this.onInstallCompleted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInstallFailed: {
                    this.onInstallFailed();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes other than 1 to 3 go to Binder, which returns false for codes it does
                    // not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWatchSDAppInstallationListener {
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
            public void onInstallProgressResponse(String state, long processedBytes, long totalBytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token, state, processedBytes, totalBytes: onTransact reads in exactly this
                    // order; a null state is allowed and arrives as null.
                    _data.writeString(state);
                    _data.writeLong(processedBytes);
                    _data.writeLong(totalBytes);
                    // Flags 0 makes each progress report a blocking round trip, so the caller
                    // waits for the listener before sending the next one.
                    mRemote.transact(Stub.TRANSACTION_onInstallProgressResponse, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The finally block recycles both parcels even when transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInstallCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; which outcome it reports depends entirely on the
                    // transaction code.
                    mRemote.transact(Stub.TRANSACTION_onInstallCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onInstallFailed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A RemoteException here means the listener could not be reached;
                    // readException rethrows any exception the listener itself reported.
                    mRemote.transact(Stub.TRANSACTION_onInstallFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
