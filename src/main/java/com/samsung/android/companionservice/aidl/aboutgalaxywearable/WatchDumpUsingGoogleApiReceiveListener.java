package com.samsung.android.companionservice.aidl.aboutgalaxywearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Single-method Binder callback. Both String arguments travel in one parcel.
 */
public interface WatchDumpUsingGoogleApiReceiveListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener";

    void onWatchDumpUsingGoogleApiReceived(String str, String str2) throws RemoteException;

    abstract class Stub extends Binder implements WatchDumpUsingGoogleApiReceiveListener {
        /**
         * Wire code 1 must match on both sides. Renumbering breaks peers built against the old
         * value.
         */
        static final int TRANSACTION_onWatchDumpUsingGoogleApiReceived = 1;
        /**
         * A caller in the same process gets the Stub as is. Anything else is wrapped in a Proxy,
         * and null gives null.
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
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Calls in the user range, 1 to 16777215, must carry this descriptor's token, or
            // enforceInterface throws.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface("com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener");
            }
            // IBinder.INTERFACE_TRANSACTION replies with the descriptor.
            if (i == 1598968902) {
                parcel2.writeString("com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpUsingGoogleApiReceiveListener");
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // Java evaluates arguments left to right, so the first readString fills str and
                // the second fills str2, matching the Proxy's write order. Reordering either side
                // swaps the values.
                onWatchDumpUsingGoogleApiReceived(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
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
            public void onWatchDumpUsingGoogleApiReceived(String str, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpUsingGoogleApiReceiveListener.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    // Flag 0 blocks until the listener returns. readException rethrows any
                    // exception written by the remote side.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Parcels are recycled even when the call throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op listener whose asBinder returns null.
     */
    class Default implements WatchDumpUsingGoogleApiReceiveListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onWatchDumpUsingGoogleApiReceived(String str, String str2) throws RemoteException {
        }
    }
}
