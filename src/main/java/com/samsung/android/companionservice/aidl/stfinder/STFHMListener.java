/*
 * Hands one device id string to a listener in another process through onSTFSwitchGear. asInterface
 * returns the registered Stub for same-process callers and a Proxy otherwise. The Proxy writes the
 * token and the id and calls synchronously under code 1. onTransact checks the token, reads the id
 * and invokes the listener's implementation.
 */
package com.samsung.android.companionservice.aidl.stfinder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback asking the finder app to switch to another watch.
 */
public interface STFHMListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.stfinder.STFHMListener";

    void onSTFSwitchGear(String deviceId) throws RemoteException;

    abstract class Stub extends Binder implements STFHMListener {
        /**
         * The sole call code; Proxy and onTransact must use the same number for the id to reach
         * onSTFSwitchGear.
         */
        static final int TRANSACTION_onSTFSwitchGear = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static STFHMListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof STFHMListener) {
                return (STFHMListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A call parcel lacking this interface's token is rejected here before the id is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Descriptor queries need no token and call nothing.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSTFSwitchGear: {
                    // A null id written by the Proxy comes back as null, so implementations may
                    // receive one.
                    String _arg0 = data.readString();
                    this.onSTFSwitchGear(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements STFHMListener {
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
            public void onSTFSwitchGear(String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_onSTFSwitchGear, _data, _reply, 0);
                    // With flags 0 the sender has waited for onSTFSwitchGear to finish; this
                    // rethrows any exception reported back.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
