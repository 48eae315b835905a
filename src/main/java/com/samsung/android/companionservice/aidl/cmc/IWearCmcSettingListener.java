/*
 * Pushes changes in a watch's activation state and support state to a listener in another process.
 * Each notification is the watch's Bluetooth address plus one boolean. It is sent as a synchronous
 * transaction whose reply holds only the exception header. A listener implements Stub, and the
 * notifying side gets a Proxy through asInterface. The two methods share one wire layout, a string
 * followed by an int, so only the transaction code tells which change arrived.
 */
package com.samsung.android.companionservice.aidl.cmc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of IWearCmcSettingService: activation and support changes of a watch.
 */
public interface IWearCmcSettingListener extends IInterface {
    /**
     * Token checked on every call code; a mismatch makes enforceInterface throw before any
     * listener method runs.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.cmc.IWearCmcSettingListener";

    void onCmcActivationStateChanged(String btAddress, boolean isActivated) throws RemoteException;

    void onCmcSupportStateChanged(String btAddress, boolean isSupported) throws RemoteException;

    abstract class Stub extends Binder implements IWearCmcSettingListener {
        /**
         * Code 1 means activation changed and code 2 means support changed. Both carry identical
         * arguments, so a swapped number would be delivered silently to the other method.
         */
        static final int TRANSACTION_onCmcActivationStateChanged = 1;
        static final int TRANSACTION_onCmcSupportStateChanged = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process binder is cast and used directly, and a remote
         * one gets a new Proxy.
         */
        public static IWearCmcSettingListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWearCmcSettingListener) {
                return (IWearCmcSettingListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token is checked only for application codes, so the INTERFACE_TRANSACTION query
            // answered below works without one.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onCmcActivationStateChanged: {
                    String _arg0 = data.readString();
                    // The state arrives as an int: 0 means false and any other value means true.
                    boolean _arg1 = (data.readInt() != 0);
                    this.onCmcActivationStateChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCmcSupportStateChanged: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    this.onCmcSupportStateChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes other than 1, 2 and the descriptor query go to Binder's default
                    // handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWearCmcSettingListener {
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
            public void onCmcActivationStateChanged(String btAddress, boolean isActivated) throws RemoteException {
                // Parcels are pooled and returned in finally, whether or not the call succeeds.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeInt(((isActivated) ? (1) : (0)));
                    // Flag 0 means the notifier blocks until the listener's method finishes, so a
                    // slow listener delays the sender.
                    mRemote.transact(Stub.TRANSACTION_onCmcActivationStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCmcSupportStateChanged(String btAddress, boolean isSupported) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeInt(((isSupported) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onCmcSupportStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
