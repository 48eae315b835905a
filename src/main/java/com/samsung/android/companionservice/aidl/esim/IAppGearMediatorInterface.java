/*
 * Lets a client in another process query the watch link and exchange JSON text with the watch.
 * Five calls take no arguments and return a string or boolean. sendJSONMessageToGear passes one
 * string. registerListener passes a callback as a binder, and unRegisterListener passes nothing to
 * say which listener it means. The client gets a Proxy from asInterface, and the service extends
 * Stub, whose onTransact dispatches by code. Each Proxy call blocks until the reply arrives, so
 * both sides must keep the seven codes and the argument order in step.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which a carrier app exchanges eSIM JSON messages with the connected watch.
 */
public interface IAppGearMediatorInterface extends IInterface {
    /**
     * Written first in every request and checked by enforceInterface on the serving side; a
     * different string makes every call fail with a SecurityException.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.IAppGearMediatorInterface";

    String getConnectedGearID() throws RemoteException;

    String getInitialConfiguration() throws RemoteException;

    boolean isBypassModeOn() throws RemoteException;

    boolean isGearConnected() throws RemoteException;

    boolean registerListener(IAppGearMediatorListener listener) throws RemoteException;

    boolean sendJSONMessageToGear(String msgJSON) throws RemoteException;

    /**
     * The call carries only the token, so which listener it drops depends entirely on state kept
     * by the serving side.
     */
    boolean unRegisterListener() throws RemoteException;

    abstract class Stub extends Binder implements IAppGearMediatorInterface {
        /**
         * Codes 1 to 7 follow the method order above. A peer with other numbering would run the
         * wrong method; for example, code 6 would have to land on sendJSONMessageToGear, not
         * unRegisterListener.
         */
        static final int TRANSACTION_getConnectedGearID = 1;
        static final int TRANSACTION_getInitialConfiguration = 2;
        static final int TRANSACTION_isBypassModeOn = 3;
        static final int TRANSACTION_isGearConnected = 4;
        static final int TRANSACTION_registerListener = 5;
        static final int TRANSACTION_sendJSONMessageToGear = 6;
        static final int TRANSACTION_unRegisterListener = 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a same-process binder is cast and called directly, and a
         * remote one is wrapped in a new Proxy.
         */
        public static IAppGearMediatorInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAppGearMediatorInterface) {
                return (IAppGearMediatorInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application call codes are token-checked, so the descriptor query below works
            // without a token.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Replies with DESCRIPTOR so a peer can confirm which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                // Calls without arguments read nothing beyond the token. They only write the
                // header and then the result.
                case TRANSACTION_getConnectedGearID: {
                    String _result = this.getConnectedGearID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getInitialConfiguration: {
                    String _result = this.getInitialConfiguration();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isBypassModeOn: {
                    boolean _result = this.isBypassModeOn();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isGearConnected: {
                    boolean _result = this.isGearConnected();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_registerListener: {
                    // The listener arrives as a binder reference read from data, not as copied
                    // data, so the service holds a handle it can call back through.
                    IAppGearMediatorListener _arg0 = IAppGearMediatorListener.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerListener(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_sendJSONMessageToGear: {
                    String _arg0 = data.readString();
                    // The JSON text passes through as an opaque string. Nothing here parses or
                    // checks it, and a null string arrives as null.
                    boolean _result = this.sendJSONMessageToGear(_arg0);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_unRegisterListener: {
                    boolean _result = this.unRegisterListener();
                    reply.writeNoException();
                    // The boolean result is written as 1 or 0 after the header; the Proxy reads
                    // non-zero as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default:
                    // Any other code goes to Binder's default handling, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAppGearMediatorInterface {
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
            public String getConnectedGearID() throws RemoteException {
                // Parcels are taken from the pool and recycled in finally, so an exception from
                // transact or readException does not leak them.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written, and flag 0 makes the caller wait for the reply.
                    mRemote.transact(Stub.TRANSACTION_getConnectedGearID, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getInitialConfiguration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getInitialConfiguration, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isBypassModeOn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isBypassModeOn, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isGearConnected() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isGearConnected, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean registerListener(IAppGearMediatorListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder instead of calling asBinder on
                    // null.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendJSONMessageToGear(String msgJSON) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The message is written as a single string after the token, which matches the
                    // single readString in the Stub.
                    _data.writeString(msgJSON);
                    mRemote.transact(Stub.TRANSACTION_sendJSONMessageToGear, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean unRegisterListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like the other argument-less calls, this sends just the token and reads a
                    // 1-or-0 result back.
                    mRemote.transact(Stub.TRANSACTION_unRegisterListener, _data, _reply, 0);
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
