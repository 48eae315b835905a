/*
 * Carries two licence callbacks across Binder. A holder of an IBinder calls Stub.asInterface to
 * get an IAppLicensesListener, and each call then either runs directly on a local Stub or goes
 * through Proxy. Proxy writes the interface token and one string into a Parcel and sends it under
 * a numbered transaction code. On the receiving side, Stub.onTransact checks the token, reads the
 * string back and calls the matching abstract method that a subclass implements. Proxy and
 * onTransact must agree on the codes and on the order of values in the Parcel.
 */
package com.samsung.android.companionservice.aidl.watchstatus.applicenses;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with the open source licences of the watch apps (names, then the file's path).
 */
public interface IAppLicensesListener extends IInterface {
    /**
     * Token written first into every call Parcel and checked again on receipt; both sides must use
     * exactly the same text, or incoming calls are rejected.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener";

    void onAppLicenseNamesAvailable(String appLicenseNames) throws RemoteException;

    void onAppLicensesAvailable(String appLicensesPath) throws RemoteException;

    abstract class Stub extends Binder implements IAppLicensesListener {
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, so both fall inside the
         * range that onTransact checks; renumbering them breaks peers built with the old values.
         */
        static final int TRANSACTION_onAppLicenseNamesAvailable = 1;
        static final int TRANSACTION_onAppLicensesAvailable = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it when caller and implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local object itself when it lives in this
         * process, so calls skip parceling. Otherwise it returns a new Proxy around the remote
         * binder.
         */
        public static IAppLicensesListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAppLicensesListener) {
                return (IAppLicensesListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only ordinary call codes carry the token; system codes such as INTERFACE_TRANSACTION
            // arrive without one and are handled below.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onAppLicenseNamesAvailable: {
                    String _arg0 = data.readString();
                    this.onAppLicenseNamesAvailable(_arg0);
                    // Records an empty exception header, so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAppLicensesAvailable: {
                    String _arg0 = data.readString();
                    this.onAppLicensesAvailable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this interface does not define fall through to Binder's default
                    // handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAppLicensesListener {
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
            public void onAppLicenseNamesAvailable(String appLicenseNames) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come before the argument because onTransact checks it before
                    // reading the string.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appLicenseNames);
                    // Flags 0 make the call synchronous, so the caller blocks until the remote
                    // onTransact has returned.
                    mRemote.transact(Stub.TRANSACTION_onAppLicenseNamesAvailable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so both pooled Parcels are released even when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAppLicensesAvailable(String appLicensesPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appLicensesPath);
                    mRemote.transact(Stub.TRANSACTION_onAppLicensesAvailable, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
