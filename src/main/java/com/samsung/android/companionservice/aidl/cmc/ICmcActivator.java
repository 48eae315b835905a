/*
 * A client drives call-and-message continuity for a watch across a binder boundary through this
 * interface. It can request activation or deactivation for an address with a timeout, cancel,
 * query the stored state or whether a request is running, and add or remove two kinds of listener.
 * The Proxy turns each call into a numbered transaction, and Stub.onTransact decodes the arguments
 * in the same order before calling the subclass. Listeners travel as binder objects and come back
 * as callback proxies on the service side. Every Proxy call is synchronous, and two of them read a
 * boolean from the reply.
 */
package com.samsung.android.companionservice.aidl.cmc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that switches call-and-message continuity on or off for a watch.
 */
public interface ICmcActivator extends IInterface {
    /**
     * Token placed at the head of every request and checked by onTransact, so both ends must hold
     * the same string.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.cmc.ICmcActivator";

    void activate(String btAddress, boolean activation, long timeoutInSeconds) throws RemoteException;

    void cancel() throws RemoteException;

    boolean getActivation(String btAddress) throws RemoteException;

    boolean isActivating() throws RemoteException;

    void registerActivationResultListener(ICmcActivationResultListener listener) throws RemoteException;

    void unregisterActivationResultListener(ICmcActivationResultListener listener) throws RemoteException;

    void registerActivationStateChangeListener(ICmcActivationStateChangeListener listener) throws RemoteException;

    void unregisterActivationStateChangeListener(ICmcActivationStateChangeListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ICmcActivator {
        /**
         * Codes 1 to 8 follow the method order. The Proxy and the Stub on the far side must share
         * this table, or a call lands in a different method.
         */
        static final int TRANSACTION_activate = 1;
        static final int TRANSACTION_cancel = 2;
        static final int TRANSACTION_getActivation = 3;
        static final int TRANSACTION_isActivating = 4;
        static final int TRANSACTION_registerActivationResultListener = 5;
        static final int TRANSACTION_unregisterActivationResultListener = 6;
        static final int TRANSACTION_registerActivationStateChangeListener = 7;
        static final int TRANSACTION_unregisterActivationStateChangeListener = 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICmcActivator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // For an in-process binder the service object itself is returned, so its methods are
            // called directly and the listener objects keep their identity.
            if (iin != null && iin instanceof ICmcActivator) {
                return (ICmcActivator) iin;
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
                // Rejects a call whose token does not match DESCRIPTOR. System codes outside the
                // user range are not checked.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_activate: {
                    String _arg0 = data.readString();
                    boolean _arg1 = (data.readInt() != 0);
                    // Address, flag and timeout are read in the exact order activate in Proxy
                    // writes them. The timeout is a full long, read with readLong to match
                    // writeLong.
                    long _arg2 = data.readLong();
                    this.activate(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancel: {
                    this.cancel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getActivation: {
                    String _arg0 = data.readString();
                    boolean _result = this.getActivation(_arg0);
                    // writeNoException must come before the result, because the Proxy calls
                    // readException first and only then reads the int.
                    reply.writeNoException();
                    // The boolean is returned as 1 or 0. For example, an active watch yields 1,
                    // which the Proxy turns back into true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isActivating: {
                    boolean _result = this.isActivating();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_registerActivationResultListener: {
                    // readStrongBinder yields the caller's listener binder, and asInterface wraps
                    // it in a Proxy that calls back to the caller. A caller in this process gets
                    // its own object back, and a null binder gives a null listener.
                    ICmcActivationResultListener _arg0 = ICmcActivationResultListener.Stub.asInterface(data.readStrongBinder());
                    this.registerActivationResultListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterActivationResultListener: {
                    // The listener here is a new wrapper, not the same Java object passed to the
                    // register call, because asInterface creates a new Proxy each time. An
                    // implementation must therefore match listeners by asBinder() rather than by
                    // reference to find the one to remove.
                    ICmcActivationResultListener _arg0 = ICmcActivationResultListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterActivationResultListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerActivationStateChangeListener: {
                    // Same binder-to-listener conversion as the result listener, using the
                    // state-change Stub's asInterface so the callback methods match.
                    ICmcActivationStateChangeListener _arg0 = ICmcActivationStateChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.registerActivationStateChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterActivationStateChangeListener: {
                    ICmcActivationStateChangeListener _arg0 = ICmcActivationStateChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterActivationStateChangeListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes are left to Binder, which handles the remaining system
                    // transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICmcActivator {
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
            public void activate(String btAddress, boolean activation, long timeoutInSeconds) throws RemoteException {
                // Both parcels are taken from the pool and returned in the finally block, whether
                // the call succeeds or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    // The flag is sent as 1 or 0. true asks for activation and false for
                    // deactivation, as read back in onTransact.
                    _data.writeInt(((activation) ? (1) : (0)));
                    _data.writeLong(timeoutInSeconds);
                    // Flags 0 make this a blocking call: it returns after the service's activate
                    // returns, not when activation itself completes.
                    mRemote.transact(Stub.TRANSACTION_activate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cancel, _data, _reply, 0);
                    // Rethrows any exception the service recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean getActivation(String btAddress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    mRemote.transact(Stub.TRANSACTION_getActivation, _data, _reply, 0);
                    // Reads the exception header first. Only when no exception was reported does
                    // the following int hold the result.
                    _reply.readException();
                    // Any nonzero int is true. If readException threw, this line is skipped and
                    // the finally block still recycles both parcels.
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isActivating() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isActivating, _data, _reply, 0);
                    _reply.readException();
                    // Decoded the same way as getActivation. isActivating sends no argument, so
                    // only the token precedes the transaction.
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerActivationResultListener(ICmcActivationResultListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener's binder crosses the boundary. A null listener is sent as
                    // a null binder and reaches the service as null.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerActivationResultListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterActivationResultListener(ICmcActivationResultListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Passing the same listener object as at registration sends the same binder,
                    // which is what the service can match on to remove it.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterActivationResultListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerActivationStateChangeListener(ICmcActivationStateChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The state-change listener travels as its binder in the same way. Passing
                    // null sends a null binder.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerActivationStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterActivationStateChangeListener(ICmcActivationStateChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Unregistering with the same listener object that was registered sends the
                    // same binder for the service to match.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterActivationStateChangeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycles both parcels even when transact throws a RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
