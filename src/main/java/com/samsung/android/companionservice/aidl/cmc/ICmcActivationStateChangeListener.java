/*
 * Changes in a watch's continuity activation are pushed across a binder boundary through one
 * callback. The call carries a Bluetooth address string and the new state. The Proxy writes the
 * address and then the state as a 1 or 0 int. Stub.onTransact reads the two back in that order and
 * calls onCmcActivationStateChanged on the subclass. asInterface returns the local object for an
 * in-process binder and a Proxy otherwise.
 */
package com.samsung.android.companionservice.aidl.cmc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback told whenever a watch's call-and-message-continuity activation changes.
 */
public interface ICmcActivationStateChangeListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.cmc.ICmcActivationStateChangeListener";

    void onCmcActivationStateChanged(String btAddress, boolean isActivated) throws RemoteException;

    abstract class Stub extends Binder implements ICmcActivationStateChangeListener {
        /**
         * The only code, 1. Any other user code sent to this Stub is passed on to Binder.
         */
        static final int TRANSACTION_onCmcActivationStateChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICmcActivationStateChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder is returned as the listener itself, which avoids any Parcel.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICmcActivationStateChangeListener) {
                return (ICmcActivationStateChangeListener) iin;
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
                case TRANSACTION_onCmcActivationStateChanged: {
                    String _arg0 = data.readString();
                    // Any nonzero int counts as true, matching the 1 the Proxy writes for an
                    // activated watch.
                    boolean _arg1 = (data.readInt() != 0);
                    this.onCmcActivationStateChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICmcActivationStateChangeListener {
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
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(btAddress);
                    // A boolean has no separate encoding here: it is sent as an int, which the
                    // receiver compares against 0.
                    _data.writeInt(((isActivated) ? (1) : (0)));
                    // Synchronous transact: this call returns only after the remote handler has
                    // finished and replied.
                    mRemote.transact(Stub.TRANSACTION_onCmcActivationStateChanged, _data, _reply, 0);
                    // Rethrows on the caller's side an exception raised by the remote
                    // implementation.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
