/*
 * Delivers a watch lock or unlock event for one device across a Binder boundary. A sender calls
 * Proxy.onWatchLockStateChanged, which writes an interface token, the device id and the flag into
 * a Parcel and makes a blocking transact call. On the receiving side Stub.onTransact checks the
 * token, reads the same fields in the same order and calls the receiver's own
 * onWatchLockStateChanged. asInterface decides which path a caller gets: a listener in the
 * caller's own process is returned as is, so no parceling happens at all.
 */
package com.samsung.android.companionservice.aidl.fmw;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of find my watch: a watch was locked or unlocked.
 */
public interface IFMWLockWatchStateChangedListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.fmw.IFMWLockWatchStateChangedListener";

    void onWatchLockStateChanged(String deviceId, boolean lockState) throws RemoteException;

    abstract class Stub extends Binder implements IFMWLockWatchStateChangedListener {
        /**
         * This equals FIRST_CALL_TRANSACTION (1), the first code open to user calls; Proxy sends
         * it and onTransact matches it, so both sides must keep the same number.
         */
        static final int TRANSACTION_onWatchLockStateChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFMWLockWatchStateChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IFMWLockWatchStateChangedListener) {
                return (IFMWLockWatchStateChangedListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every user-range call carries the token from writeInterfaceToken; enforceInterface
            // throws SecurityException when the token names another interface, before any argument
            // is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onWatchLockStateChanged: {
                    String _arg0 = data.readString();
                    // The flag travels as an int, and any nonzero value reads as true, so the
                    // Proxy's 1 becomes true and its 0 becomes false.
                    boolean _arg1 = (data.readInt() != 0);
                    this.onWatchLockStateChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Other codes go to Binder's own handling, which returns false for codes it
                    // does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFMWLockWatchStateChangedListener {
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
            public void onWatchLockStateChanged(String deviceId, boolean lockState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to come first because the receiver checks it before reading
                    // deviceId and lockState.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeInt(((lockState) ? (1) : (0)));
                    // Flags of 0 make a two-way call that blocks until the receiver returns;
                    // readException then rethrows any exception the receiver wrote in place of
                    // writeNoException.
                    mRemote.transact(Stub.TRANSACTION_onWatchLockStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
