/*
 * Carries one callback, a JSON string, across a Binder connection. asInterface gives a caller
 * either the same-process Stub subclass, which is then called directly, or a Proxy around a remote
 * binder. The Proxy writes the descriptor token and the string into a Parcel and blocks in
 * transact until the remote Stub's onTransact has checked the token, read the string, run
 * receiveJSONMessageFromGear and written the no-exception marker.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of IAppGearMediatorInterface: a JSON message from the watch.
 */
public interface IAppGearMediatorListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.IAppGearMediatorListener";

    void receiveJSONMessageFromGear(String json) throws RemoteException;

    abstract class Stub extends Binder implements IAppGearMediatorListener {
        /**
         * Shared by Proxy and onTransact to name the call; it equals FIRST_CALL_TRANSACTION, so
         * the descriptor check in onTransact covers it, and both ends must use the same value.
         */
        static final int TRANSACTION_receiveJSONMessageFromGear = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppGearMediatorListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAppGearMediatorListener) {
                return (IAppGearMediatorListener) iin;
            }
            // Reached when obj lives in another process or its local interface is not this type;
            // calls then go through parcels.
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
                case TRANSACTION_receiveJSONMessageFromGear: {
                    String _arg0 = data.readString();
                    this.receiveJSONMessageFromGear(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAppGearMediatorListener {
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
            public void receiveJSONMessageFromGear(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_receiveJSONMessageFromGear, _data, _reply, 0);
                    // Throws here if the reply holds an exception from the remote side instead of
                    // the marker written by writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
