package com.samsung.android.companionservice.aidl.aboutgalaxywearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for watch-dump progress and bug-report transfer. Every method carries one
 * String, except onWatchDumpPhaseChange, which carries one int.
 */
public interface WatchDumpListener extends IInterface {

    String DESCRIPTOR =
        "com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener";

    void onSendingBugReportThroughChannelFailed(String str) throws RemoteException;

    void onSendingBugReportThroughP2PFailed(String str) throws RemoteException;

    void onStartSendingBugReportThroughChannel(String str) throws RemoteException;

    void onWatchDumpCompleted(String str) throws RemoteException;

    void onWatchDumpError(String str) throws RemoteException;

    void onWatchDumpFileNameReceived(String str) throws RemoteException;

    void onWatchDumpPhaseChange(int i) throws RemoteException;

    void onWatchDumpStarted(String str) throws RemoteException;

    void onWatchDumpThroughChannel(String str) throws RemoteException;

    abstract class Stub extends Binder implements WatchDumpListener {

        /**
         * These codes are wire values shared with the remote side, and they do not follow
         * declaration order. Proxy and onTransact both read these constants, so an edit changes
         * both ends of this build but not peers built earlier.
         */
        static final int TRANSACTION_onSendingBugReportThroughChannelFailed = 6;
        static final int TRANSACTION_onSendingBugReportThroughP2PFailed = 5;
        static final int TRANSACTION_onStartSendingBugReportThroughChannel = 7;
        static final int TRANSACTION_onWatchDumpCompleted = 8;
        static final int TRANSACTION_onWatchDumpError = 4;
        static final int TRANSACTION_onWatchDumpFileNameReceived = 2;
        static final int TRANSACTION_onWatchDumpPhaseChange = 9;
        static final int TRANSACTION_onWatchDumpStarted = 1;
        static final int TRANSACTION_onWatchDumpThroughChannel = 3;

        public Stub() {
            attachInterface(this, WatchDumpListener.DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when caller and listener share a process, so no parcel is used.
         * Otherwise it returns a Proxy that marshals each call. Null input yields null.
         */
        public static WatchDumpListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(WatchDumpListener.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof WatchDumpListener)) {
                return new Proxy(iBinder);
            }
            return (WatchDumpListener) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Calls in IBinder's user range, 1 to 16777215, must begin with this descriptor's
            // token. A mismatch throws before any argument is read.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(WatchDumpListener.DESCRIPTOR);
            }
            // IBinder.INTERFACE_TRANSACTION replies with the descriptor, so a peer can check which
            // interface it reached.
            if (i == 1598968902) {
                parcel2.writeString(WatchDumpListener.DESCRIPTOR);
                return true;
            }
            // Each case reads exactly what the matching Proxy method wrote, in the same order.
            // Reading a String where an int was written misreads the parcel.
            switch (i) {
                case TRANSACTION_onWatchDumpStarted:
                    onWatchDumpStarted(parcel.readString());
                    parcel2.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpFileNameReceived:
                    onWatchDumpFileNameReceived(parcel.readString());
                    parcel2.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpThroughChannel:
                    onWatchDumpThroughChannel(parcel.readString());
                    parcel2.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpError:
                    onWatchDumpError(parcel.readString());
                    parcel2.writeNoException();
                    break;
                case TRANSACTION_onSendingBugReportThroughP2PFailed:
                    onSendingBugReportThroughP2PFailed(parcel.readString());
                    parcel2.writeNoException();
                    break;
                case TRANSACTION_onSendingBugReportThroughChannelFailed:
                    onSendingBugReportThroughChannelFailed(parcel.readString());
                    parcel2.writeNoException();
                    break;
                case TRANSACTION_onStartSendingBugReportThroughChannel:
                    onStartSendingBugReportThroughChannel(parcel.readString());
                    parcel2.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpCompleted:
                    onWatchDumpCompleted(parcel.readString());
                    parcel2.writeNoException();
                    break;
                // The only case that reads an int rather than a String.
                case TRANSACTION_onWatchDumpPhaseChange:
                    onWatchDumpPhaseChange(parcel.readInt());
                    parcel2.writeNoException();
                    break;
                // Codes outside 1 to 9 go to Binder's default handling.
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
            return true;
        }

        /**
         * Client side. Each method writes the token, then its one argument, then sends the call
         * and waits for the reply.
         */
        public static class Proxy implements WatchDumpListener {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return WatchDumpListener.DESCRIPTOR;
            }

            @Override
            public void onWatchDumpStarted(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    // Flag 0 is a two-way call, so the caller blocks until the listener returns.
                    // readException rethrows any exception the listener side wrote.
                    this.mRemote.transact(TRANSACTION_onWatchDumpStarted, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Both parcels are recycled in finally, even when transact or readException
                    // throws, so none is kept out of the pool.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onWatchDumpFileNameReceived(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpFileNameReceived, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onWatchDumpThroughChannel(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpThroughChannel, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onWatchDumpError(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpError, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onSendingBugReportThroughP2PFailed(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(TRANSACTION_onSendingBugReportThroughP2PFailed, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onSendingBugReportThroughChannelFailed(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(TRANSACTION_onSendingBugReportThroughChannelFailed, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onStartSendingBugReportThroughChannel(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(TRANSACTION_onStartSendingBugReportThroughChannel, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onWatchDumpCompleted(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    obtain.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpCompleted, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onWatchDumpPhaseChange(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    // writeInt here must stay paired with readInt in onTransact.
                    obtain.writeInt(i);
                    this.mRemote.transact(TRANSACTION_onWatchDumpPhaseChange, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation for code that needs a listener but no Binder. asBinder returns null.
     */
    class Default implements WatchDumpListener {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onSendingBugReportThroughChannelFailed(String str) throws RemoteException {
        }

        @Override
        public void onSendingBugReportThroughP2PFailed(String str) throws RemoteException {
        }

        @Override
        public void onStartSendingBugReportThroughChannel(String str) throws RemoteException {
        }

        @Override
        public void onWatchDumpCompleted(String str) throws RemoteException {
        }

        @Override
        public void onWatchDumpError(String str) throws RemoteException {
        }

        @Override
        public void onWatchDumpFileNameReceived(String str) throws RemoteException {
        }

        @Override
        public void onWatchDumpPhaseChange(int i) throws RemoteException {
        }

        @Override
        public void onWatchDumpStarted(String str) throws RemoteException {
        }

        @Override
        public void onWatchDumpThroughChannel(String str) throws RemoteException {
        }
    }
}
