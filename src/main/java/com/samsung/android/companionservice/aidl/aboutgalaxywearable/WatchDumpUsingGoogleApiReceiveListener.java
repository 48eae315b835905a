/*
 * Defines a one-method Binder callback that delivers two strings, a path and an error message, for
 * a watch dump received through Google APIs. Stub.asInterface hands out either the local Stub or a
 * Proxy. The Proxy writes the token and both strings and sends code 1, and the Stub's onTransact
 * verifies the token, reads the two strings in the same order and calls the implementation.
 * Default implements the method as a no-op.
 */
package com.samsung.android.companionservice.aidl.aboutgalaxywearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WatchDumpUsingGoogleApiReceiveListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener";

    void onWatchDumpUsingGoogleApiReceived(String path, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements WatchDumpUsingGoogleApiReceiveListener {
        /**
         * Single code shared by both ends, but the Proxy and onTransact use the literal 1 rather
         * than this constant, so a change must be made in all three places.
         */
        static final int TRANSACTION_onWatchDumpUsingGoogleApiReceived = 1;
        /**
         * Returns null for null, the local object when the binder is in this process and
         * implements the interface, and otherwise a new Proxy.
         */
        public static WatchDumpUsingGoogleApiReceiveListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof WatchDumpUsingGoogleApiReceiveListener)) {
                return new Proxy(iBinder);
            }
            return (WatchDumpUsingGoogleApiReceiveListener) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token check covers the user range 1 to 16777215; a mismatched caller gets
            // SecurityException before any string is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener");
            }
            // IBinder.INTERFACE_TRANSACTION is answered with the descriptor.
            if (code == 1598968902) {
                reply.writeString("com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener");
                return true;
            } else if (code != 1) {
                // Any code other than 1 is left to Binder.onTransact.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Java evaluates arguments left to right, so the first readString fills path and
                // the second fills errorMessage, matching the Proxy's write order. Reordering either side
                // swaps the values.
                onWatchDumpUsingGoogleApiReceived(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements WatchDumpUsingGoogleApiReceiveListener {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return WatchDumpUsingGoogleApiReceiveListener.DESCRIPTOR;
            }

            @Override
            public void onWatchDumpUsingGoogleApiReceived(String path, String errorMessage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpUsingGoogleApiReceiveListener.DESCRIPTOR);
                    // Path is written before errorMessage. Either may be null, since writeString
                    // accepts null and readString returns it.
                    data.writeString(path);
                    data.writeString(errorMessage);
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op fallback whose asBinder returns null.
     */
    class Default implements WatchDumpUsingGoogleApiReceiveListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onWatchDumpUsingGoogleApiReceived(String path, String errorMessage) throws RemoteException {
        }
    }
}
