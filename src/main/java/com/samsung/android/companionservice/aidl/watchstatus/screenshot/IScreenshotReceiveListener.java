/*
 * Returns a screenshot outcome across Binder as two strings, a path and an error message, sent in
 * that order. Stub.asInterface yields the local Stub or a Proxy. Proxy writes the token and then
 * both strings and transacts synchronously. Stub.onTransact checks the token and reads the strings
 * back in the same order before calling onScreenshotReceived.
 */
package com.samsung.android.companionservice.aidl.watchstatus.screenshot;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with the path of a watch screenshot, or an error message.
 */
public interface IScreenshotReceiveListener extends IInterface {
    /**
     * Same token on both ends; enforceInterface refuses Parcels that start with any other value.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchstatus.screenshot.IScreenshotReceiveListener";

    void onScreenshotReceived(String path, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements IScreenshotReceiveListener {
        /**
         * Value 1 equals FIRST_CALL_TRANSACTION, so calls with this code pass the token check.
         */
        static final int TRANSACTION_onScreenshotReceived = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, an in-process Stub is returned directly, and any other binder is
         * wrapped in a Proxy.
         */
        public static IScreenshotReceiveListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IScreenshotReceiveListener) {
                return (IScreenshotReceiveListener) iin;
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
                case TRANSACTION_onScreenshotReceived: {
                    // Read order must match the write order in Proxy: path first, error message
                    // second, or the two values swap.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onScreenshotReceived(_arg0, _arg1);
                    // Signals normal completion to the caller's readException.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IScreenshotReceiveListener {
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
            public void onScreenshotReceived(String path, String errorMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Strings are written as given; a null value is written as null and read back
                    // as null.
                    _data.writeString(path);
                    _data.writeString(errorMessage);
                    // Blocking call, since flags 0 do not ask for one-way delivery.
                    mRemote.transact(Stub.TRANSACTION_onScreenshotReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Finally returns both pooled Parcels even when an exception is thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
