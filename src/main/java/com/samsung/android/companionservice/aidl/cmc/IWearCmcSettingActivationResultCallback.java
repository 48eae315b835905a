/*
 * Sends the outcome of one activation request across processes. Success carries the address, the
 * resulting activated flag and a cause string; failure carries the address and a cause. The
 * receiving side implements a Stub subclass, and the sending side gets a Proxy through
 * asInterface. The Proxy's two methods pack the arguments and wait for an empty acknowledgement.
 * Both ends rely on the same two transaction codes and the same argument order.
 */
package com.samsung.android.companionservice.aidl.cmc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with the result of one IWearCmcSettingService.activate call.
 */
public interface IWearCmcSettingActivationResultCallback extends IInterface {
    /**
     * Compared with the token of each incoming call. A sender using another string gets a
     * SecurityException from enforceInterface instead of a delivered result.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.cmc.IWearCmcSettingActivationResultCallback";

    void onCmcActivationSuccess(String btAddress, boolean isActivated, String cause) throws RemoteException;

    void onCmcActivationFailure(String btAddress, String cause) throws RemoteException;

    abstract class Stub extends Binder implements IWearCmcSettingActivationResultCallback {
        /**
         * Code 1 is success and code 2 is failure. Swapping or renumbering them would route an
         * older peer's result to the wrong method.
         */
        static final int TRANSACTION_onCmcActivationSuccess = 1;
        static final int TRANSACTION_onCmcActivationFailure = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from the same process is used directly, and a remote
         * one is wrapped in a new Proxy.
         */
        public static IWearCmcSettingActivationResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWearCmcSettingActivationResultCallback) {
                return (IWearCmcSettingActivationResultCallback) iin;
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
                case TRANSACTION_onCmcActivationSuccess: {
                    // The three reads must follow the Proxy's write order: address, int flag, then
                    // cause. Reading in any other order would hand the cause the wrong bytes.
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    String _arg2 = data.readString();
                    // For a remote sender this runs on a binder thread. Because the Proxy passes
                    // no one-way flag, the sender waits until the method returns.
                    this.onCmcActivationSuccess(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCmcActivationFailure: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onCmcActivationFailure(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWearCmcSettingActivationResultCallback {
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
            public void onCmcActivationSuccess(String btAddress, boolean isActivated, String cause) throws RemoteException {
                // Both parcels are recycled in finally, so a failed transact still returns them to
                // the pool.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    // The flag is written as 1 or 0, and the Stub turns any non-zero int back into
                    // true.
                    _data.writeInt(((isActivated) ? (1) : (0)));
                    _data.writeString(cause);
                    mRemote.transact(Stub.TRANSACTION_onCmcActivationSuccess, _data, _reply, 0);
                    // The reply holds nothing beyond the exception header, so this only re-throws
                    // an exception the receiver wrote there.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCmcActivationFailure(String btAddress, String cause) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    _data.writeString(cause);
                    mRemote.transact(Stub.TRANSACTION_onCmcActivationFailure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
