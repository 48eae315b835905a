/*
 * Answers four eSIM queries over Binder and, unlike the listener interfaces, returns a value from
 * each. A caller uses the object from asInterface. The Proxy writes the descriptor token and, for
 * the two per-device queries, the device ID string; it then transacts synchronously, checks the
 * reply for an exception and reads the result. The Stub's onTransact runs the implementation, then
 * writes the no-exception marker followed by the result: a String, or a boolean encoded as int 1
 * or 0. Writer and reader must keep this order.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface answering eSIM questions about a watch: support, profile PLMN, SIM change, operator info.
 */
public interface IEsimProvider extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.IEsimProvider";

    String getProfilePlmn(String deviceID) throws RemoteException;

    boolean isEsimSupport(String deviceID) throws RemoteException;

    boolean getIsSimChanged() throws RemoteException;

    boolean isOperatorInfoAvailable() throws RemoteException;

    abstract class Stub extends Binder implements IEsimProvider {
        /**
         * Codes 1 to 4 follow the declaration order; getIsSimChanged and isOperatorInfoAvailable
         * carry no arguments, only the token.
         */
        static final int TRANSACTION_getProfilePlmn = 1;
        static final int TRANSACTION_isEsimSupport = 2;
        static final int TRANSACTION_getIsSimChanged = 3;
        static final int TRANSACTION_isOperatorInfoAvailable = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEsimProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IEsimProvider) {
                return (IEsimProvider) iin;
            }
            // Reached for a binder in another process; every query then costs a blocking
            // transaction.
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
                case TRANSACTION_getProfilePlmn: {
                    String _arg0 = data.readString();
                    // deviceID may arrive as null if the caller wrote null; it is passed on as
                    // read.
                    String _result = this.getProfilePlmn(_arg0);
                    reply.writeNoException();
                    // The result follows the no-exception marker. The Proxy reads it only after
                    // readException, so swapping these two writes would make the caller misread
                    // the reply.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isEsimSupport: {
                    String _arg0 = data.readString();
                    boolean _result = this.isEsimSupport(_arg0);
                    reply.writeNoException();
                    // Booleans go out as int 1 for true and 0 for false; the Proxy treats any
                    // nonzero int as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getIsSimChanged: {
                    boolean _result = this.getIsSimChanged();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isOperatorInfoAvailable: {
                    boolean _result = this.isOperatorInfoAvailable();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default:
                    // Unknown codes, such as 5 or above, go to Binder's default handling and no
                    // result is written.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IEsimProvider {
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
            public String getProfilePlmn(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside try so it is still in scope after finally has recycled the
                // reply Parcel.
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_getProfilePlmn, _data, _reply, 0);
                    // Checked before reading the result, so a remote exception throws here and
                    // _result is never read from a reply that holds no string.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isEsimSupport(String deviceID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceID);
                    mRemote.transact(Stub.TRANSACTION_isEsimSupport, _data, _reply, 0);
                    _reply.readException();
                    // E.g. a reply int of 1 gives true and 0 gives false.
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean getIsSimChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the stub reads no argument for code 3.
                    mRemote.transact(Stub.TRANSACTION_getIsSimChanged, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isOperatorInfoAvailable() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same shape as getIsSimChanged but under code 4; the caller blocks until the
                    // remote answer arrives.
                    mRemote.transact(Stub.TRANSACTION_isOperatorInfoAvailable, _data, _reply, 0);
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
