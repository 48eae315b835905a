/*
 * Reports that ringing a watch started or stopped, as a one-method Binder callback keyed by device
 * id. Proxy is the sending side: it packs an interface token, deviceId and the state flag into a
 * Parcel and calls transact on the remote binder. Stub is the receiving side: onTransact checks
 * the token, unpacks the two values in the order they were written and calls the receiver's
 * onWatchSearchingStateChanged. Callers get one side or the other through asInterface, which
 * returns a local listener directly and wraps a remote binder in a new Proxy.
 */
package com.samsung.android.companionservice.aidl.fmw;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of find my watch: ringing the watch started or stopped.
 */
public interface IFMWSearchingStateChangedListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.fmw.IFMWSearchingStateChangedListener";

    void onWatchSearchingStateChanged(String deviceId, boolean state) throws RemoteException;

    abstract class Stub extends Binder implements IFMWSearchingStateChangedListener {
        /**
         * This is FIRST_CALL_TRANSACTION (1); the value is the only thing that ties a Proxy call
         * to the matching case in onTransact.
         */
        static final int TRANSACTION_onWatchSearchingStateChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFMWSearchingStateChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IFMWSearchingStateChangedListener) {
                return (IFMWSearchingStateChangedListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls in the user range must start with this interface's token; a mismatch throws
            // SecurityException and the listener is never called.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onWatchSearchingStateChanged: {
                    String _arg0 = data.readString();
                    // Booleans cross as ints: 1 for true, 0 for false, and any other nonzero value
                    // is also read as true.
                    boolean _arg1 = (data.readInt() != 0);
                    this.onWatchSearchingStateChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this interface does not define fall through to Binder, which answers
                    // the standard system codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFMWSearchingStateChangedListener {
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
            public void onWatchSearchingStateChanged(String deviceId, boolean state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Token, then deviceId, then state: onTransact reads in exactly this order, so
                    // reordering either side mixes up the values.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((state) ? (1) : (0)));
                    // The call is synchronous because flags are 0; a RemoteException signals a
                    // dead or unreachable receiver, and readException rethrows what the receiver
                    // reported.
                    mRemote.transact(Stub.TRANSACTION_onWatchSearchingStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
