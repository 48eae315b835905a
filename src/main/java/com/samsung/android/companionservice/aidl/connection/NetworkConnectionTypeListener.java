/*
 * Calls a listener in another process with a device id and a connection type name, and carries
 * back a NetworkConnectionType object built by the listener. The listener implements
 * Stub.onChanged, and the caller gets a Proxy through asInterface. The answer crosses the boundary
 * as a presence int and, when that int is 1, the object's own parcel form. The Proxy rebuilds the
 * object with NetworkConnectionType.CREATOR, so what writeToParcel writes must match what CREATOR
 * reads.
 */
package com.samsung.android.companionservice.aidl.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder callback told how a watch is connected (the name of a NetworkConnectionType); it answers with that type.
 */
public interface NetworkConnectionTypeListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.connection.NetworkConnectionTypeListener";

    /**
     * May return null; the presence int carries that null across to the caller.
     */
    NetworkConnectionType onChanged(String deviceId, String type) throws RemoteException;

    abstract class Stub extends Binder implements NetworkConnectionTypeListener {
        /**
         * The single call code; both ends must agree on it.
         */
        static final int TRANSACTION_onChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * null in gives null out; a same-process binder is used directly, and any other is wrapped
         * in a new Proxy.
         */
        public static NetworkConnectionTypeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof NetworkConnectionTypeListener) {
                return (NetworkConnectionTypeListener) iin;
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
                case TRANSACTION_onChanged: {
                    // Read in the Proxy's write order: deviceId first, then type.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    NetworkConnectionType _result = this.onChanged(_arg0, _arg1);
                    reply.writeNoException();
                    // A null result is written as the int 0 with nothing after it. A non-null one
                    // is written as 1 followed by the object's fields, so the reader knows whether
                    // to call CREATOR.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value, which
                        // a Parcelable may use to release resources it holds once written.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements NetworkConnectionTypeListener {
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
            public NetworkConnectionType onChanged(String deviceId, String type) throws RemoteException {
                // Both parcels come from the pool and go back in finally, even if transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NetworkConnectionType _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    _data.writeString(type);
                    mRemote.transact(Stub.TRANSACTION_onChanged, _data, _reply, 0);
                    _reply.readException();
                    // Reads the marker first: 0 gives null, and otherwise CREATOR rebuilds the
                    // object from the rest of the reply. This must happen before finally recycles
                    // the parcel.
                    _result = ((0 != _reply.readInt()) ? NetworkConnectionType.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
