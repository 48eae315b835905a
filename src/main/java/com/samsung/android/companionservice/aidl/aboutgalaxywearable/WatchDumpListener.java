/*
 * Defines the Binder callback interface through which watch-dump and bug-report progress is
 * reported: start, received file name, channel transfer, failures, phase changes and completion.
 * The abstract Stub is subclassed by the receiver and turns incoming transactions into method
 * calls. The Proxy returned by asInterface for a non-local binder turns each method call into a
 * blocking transaction, and Default is a no-op fallback. Every method carries a single String
 * except onWatchDumpPhaseChange, which carries an int. The two sides agree only through the
 * descriptor and the numeric codes, so both must be built from the same definition.
 */
package com.samsung.android.companionservice.aidl.aboutgalaxywearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WatchDumpListener extends IInterface {

    /**
     * Every Proxy call writes this as the interface token and onTransact checks it. It is also the
     * key for queryLocalInterface, so changing it on one side breaks both the token check and the
     * local lookup.
     */
    String DESCRIPTOR =
        "com.samsung.android.companionservice.aidl.aboutgalaxywearable.WatchDumpListener";

    void onSendingBugReportThroughChannelFailed(String str) throws RemoteException;

    void onSendingBugReportThroughP2PFailed(String str) throws RemoteException;

    void onStartSendingBugReportThroughChannel(String str) throws RemoteException;

    void onWatchDumpCompleted(String str) throws RemoteException;

    void onWatchDumpError(String str) throws RemoteException;

    void onWatchDumpFileNameReceived(String str) throws RemoteException;

    /**
     * The only method with an int argument: Stub reads it with readInt and Proxy writes it with
     * writeInt, so the two types must stay paired.
     */
    void onWatchDumpPhaseChange(int phase) throws RemoteException;

    void onWatchDumpStarted(String str) throws RemoteException;

    void onWatchDumpThroughChannel(String str) throws RemoteException;

    /**
     * Abstract receiving side; a subclass supplies the nine callback implementations that
     * onTransact invokes.
     */
    abstract class Stub extends Binder implements WatchDumpListener {

        /**
         * Codes 1 to 9, one per method, are not in declaration order. onTransact and each Proxy
         * method refer to these constants, so a peer built with different numbers would invoke the
         * wrong callback.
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

        /**
         * Registers this object under the descriptor so that asInterface, called in the same
         * process, returns it directly instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, WatchDumpListener.DESCRIPTOR);
        }

        /**
         * Null input gives null. A local binder implementing this interface is returned as is, and
         * anything else is wrapped in a new Proxy on each call.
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
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-range codes 1 to 16777215 require the interface token; enforceInterface
            // throws SecurityException on a mismatch, before any argument is read.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(WatchDumpListener.DESCRIPTOR);
            }
            // IBinder.INTERFACE_TRANSACTION: replies with the descriptor so a caller can ask which
            // interface the binder implements.
            if (code == 1598968902) {
                reply.writeString(WatchDumpListener.DESCRIPTOR);
                return true;
            }
            // Each case reads exactly what the matching Proxy method wrote after the token and
            // calls the implementation. It then writes an empty success header, which the Proxy's
            // readException consumes.
            switch (code) {
                case TRANSACTION_onWatchDumpStarted:
                    onWatchDumpStarted(data.readString());
                    // The methods are void, so this success header is the whole reply.
                    reply.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpFileNameReceived:
                    // readString returns null when the Proxy wrote a null String, so
                    // implementations receive null as is.
                    onWatchDumpFileNameReceived(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpThroughChannel:
                    onWatchDumpThroughChannel(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpError:
                    onWatchDumpError(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_onSendingBugReportThroughP2PFailed:
                    onSendingBugReportThroughP2PFailed(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_onSendingBugReportThroughChannelFailed:
                    onSendingBugReportThroughChannelFailed(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_onStartSendingBugReportThroughChannel:
                    onStartSendingBugReportThroughChannel(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpCompleted:
                    onWatchDumpCompleted(data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_onWatchDumpPhaseChange:
                    onWatchDumpPhaseChange(data.readInt());
                    reply.writeNoException();
                    break;
                // Unknown codes go to Binder.onTransact, which handles framework-level codes such
                // as dump and otherwise returns false.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // True tells the Binder framework the code was handled and the reply is filled in.
            return true;
        }

        /**
         * Client side: every method follows the same sequence of obtain, write token, write
         * argument, transact, readException and recycle.
         */
        public static class Proxy implements WatchDumpListener {
            /**
             * The binder of the receiving Stub; asBinder returns it so the Proxy can itself be
             * passed through further Binder calls.
             */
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

            /**
             * Flags 0 make transact block until the receiver's method returns. readException
             * rethrows a remote exception here, and the finally block recycles both parcels even
             * when transact or readException throws.
             */
            @Override
            public void onWatchDumpStarted(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpStarted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWatchDumpFileNameReceived(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpFileNameReceived, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWatchDumpThroughChannel(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpThroughChannel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWatchDumpError(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSendingBugReportThroughP2PFailed(String str) throws RemoteException {
                // Uses the same marshalling as the other String callbacks, with code 5; only the
                // code tells the P2P failure apart from the channel failure.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onSendingBugReportThroughP2PFailed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSendingBugReportThroughChannelFailed(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onSendingBugReportThroughChannelFailed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStartSendingBugReportThroughChannel(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onStartSendingBugReportThroughChannel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWatchDumpCompleted(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    data.writeString(str);
                    this.mRemote.transact(TRANSACTION_onWatchDumpCompleted, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onWatchDumpPhaseChange(int phase) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(WatchDumpListener.DESCRIPTOR);
                    // Writes an int to match the readInt in onTransact; writing any other type
                    // here would desynchronize the two ends.
                    data.writeInt(phase);
                    this.mRemote.transact(TRANSACTION_onWatchDumpPhaseChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every method does nothing and asBinder returns null, so it can stand in where a listener is
     * expected but events should be dropped.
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
        public void onWatchDumpPhaseChange(int phase) throws RemoteException {
        }

        @Override
        public void onWatchDumpStarted(String str) throws RemoteException {
        }

        @Override
        public void onWatchDumpThroughChannel(String str) throws RemoteException {
        }
    }
}
