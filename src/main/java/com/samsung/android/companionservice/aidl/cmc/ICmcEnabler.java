/*
 * Carries five per-watch queries across a process boundary, each keyed by a Bluetooth address
 * string. A caller gets an ICmcEnabler from Stub.asInterface. Inside the serving process that is
 * the service object itself; elsewhere it is a Proxy that packs the address into a Parcel and
 * blocks on transact. The serving side extends Stub and implements the five methods, and
 * onTransact unpacks each call by its code, runs the method and writes the answer back. Proxy and
 * Stub share only DESCRIPTOR and the TRANSACTION_ codes, so both ends must keep the same numbering
 * and argument order.
 */
package com.samsung.android.companionservice.aidl.cmc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that tells whether a watch, its country and carrier support call-and-message continuity.
 */
public interface ICmcEnabler extends IInterface {
    /**
     * Every request starts with this token, and the serving side checks it with enforceInterface,
     * which throws when the token differs. Changing the string breaks every peer that still uses
     * the old one.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.cmc.ICmcEnabler";

    boolean isSupportedCountry(String btAddress) throws RemoteException;

    boolean isSupportedCountryOnWatch(String btAddress) throws RemoteException;

    String getWatchPlmn(String btAddress) throws RemoteException;

    boolean isSupportedCarrier(String btAddress) throws RemoteException;

    boolean isWatchSupported(String btAddress) throws RemoteException;

    /**
     * Base class for the serving side. A subclass supplies the five query methods, and the
     * constructor's attachInterface lets callers in the same process reach it without parcels.
     */
    abstract class Stub extends Binder implements ICmcEnabler {
        /**
         * The codes start at 1, which equals FIRST_CALL_TRANSACTION, so all five fall in the range
         * whose token onTransact checks. Renumbering one makes older callers run the wrong query.
         */
        static final int TRANSACTION_isSupportedCountry = 1;
        static final int TRANSACTION_isSupportedCountryOnWatch = 2;
        static final int TRANSACTION_getWatchPlmn = 3;
        static final int TRANSACTION_isSupportedCarrier = 4;
        static final int TRANSACTION_isWatchSupported = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder living in this process comes back as the same
         * object cast, so calls are plain method calls. Any other binder is wrapped in a new Proxy
         * on each call.
         */
        public static ICmcEnabler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICmcEnabler) {
                return (ICmcEnabler) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application call codes carry the token. System codes such as
            // INTERFACE_TRANSACTION arrive without one, so checking those as well would reject
            // them.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Answers a descriptor query with DESCRIPTOR, so a peer can learn which interface this
            // binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_isSupportedCountry: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportedCountry(_arg0);
                    // The no-exception header has to come before the result, because the Proxy
                    // calls readException before it reads the value.
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false, and the Proxy reads
                    // any non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isSupportedCountryOnWatch: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportedCountryOnWatch(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getWatchPlmn: {
                    String _arg0 = data.readString();
                    String _result = this.getWatchPlmn(_arg0);
                    reply.writeNoException();
                    // A null PLMN is carried as null, because writeString and readString both keep
                    // null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isSupportedCarrier: {
                    String _arg0 = data.readString();
                    boolean _result = this.isSupportedCarrier(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isWatchSupported: {
                    String _arg0 = data.readString();
                    boolean _result = this.isWatchSupported(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default:
                    // Any other code, including unknown ones, goes to Binder's own handling, which
                    // returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICmcEnabler {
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
            public boolean isSupportedCountry(String btAddress) throws RemoteException {
                // Parcels come from a shared pool. The finally block hands them back even when
                // transact or readException throws, so none leak on failure.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    // Flag 0 makes the call synchronous: the thread waits until the service
                    // replies, and it gets a RemoteException if the remote process has died.
                    mRemote.transact(Stub.TRANSACTION_isSupportedCountry, _data, _reply, 0);
                    // Re-throws any exception the service wrote into the reply. It must run before
                    // readInt, or the header would be misread as the result.
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportedCountryOnWatch(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSupportedCountryOnWatch, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getWatchPlmn(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getWatchPlmn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isSupportedCarrier(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isSupportedCarrier, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isWatchSupported(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_isWatchSupported, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
