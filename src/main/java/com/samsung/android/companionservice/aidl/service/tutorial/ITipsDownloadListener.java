/*
 * Sends three argument-free notifications about a tips download from one process to a listener in
 * another. The listener extends Stub and implements the three methods. The sender wraps the
 * listener's IBinder with Stub.asInterface, which gives back the Stub itself in the same process
 * or a Proxy otherwise. Each Proxy method writes the descriptor token and makes a synchronous
 * transaction with its own code. Stub.onTransact checks the token, maps the code back to the
 * method and writes an empty success reply.
 */
package com.samsung.android.companionservice.aidl.service.tutorial;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for downloading the tips package: started, completed, error.
 */
public interface ITipsDownloadListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.service.tutorial.ITipsDownloadListener";

    void onTipsDownloadStarted() throws RemoteException;

    void onTipsDownloadCompleted() throws RemoteException;

    void onTipsDownloadError() throws RemoteException;

    abstract class Stub extends Binder implements ITipsDownloadListener {
        /**
         * The Proxy sends these numbers and onTransact switches on them, so both ends must share
         * them; a peer that sent 2 for a failure would reach onTipsDownloadCompleted instead.
         */
        static final int TRANSACTION_onTipsDownloadStarted = 1;
        static final int TRANSACTION_onTipsDownloadCompleted = 2;
        static final int TRANSACTION_onTipsDownloadError = 3;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when caller and listener share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the registered Stub when the binder is local, and
         * otherwise a new Proxy that marshals each call; in the local case calls run directly with
         * no parcels.
         */
        public static ITipsDownloadListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITipsDownloadListener) {
                return (ITipsDownloadListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every call code in this range must begin with the token the Proxy wrote; a parcel
            // from a different interface fails here before any callback runs.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // This code lies outside the checked range, so a descriptor query needs no token and
            // invokes no callback.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onTipsDownloadStarted: {
                    this.onTipsDownloadStarted();
                    // Reached only when the callback returns normally; this empty success marker
                    // is what Proxy.readException expects to find.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTipsDownloadCompleted: {
                    this.onTipsDownloadCompleted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTipsDownloadError: {
                    this.onTipsDownloadError();
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITipsDownloadListener {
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
            public void onTipsDownloadStarted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so the sender waits until the listener's
                    // onTransact has returned.
                    mRemote.transact(Stub.TRANSACTION_onTipsDownloadStarted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTipsDownloadCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onTipsDownloadCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTipsDownloadError() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onTipsDownloadError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
