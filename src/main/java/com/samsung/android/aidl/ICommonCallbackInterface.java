/*
 * Declares a binder interface with no calls of its own, plus the usual pair around it: Stub is the
 * receiving side and Proxy the sending side. asInterface turns a received IBinder into the
 * interface, giving back the local Stub when the binder lives in this process and a Proxy around
 * it otherwise.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that the plug-in hands to removeApp. It declares no calls of its own; the service
 * only keeps it and passes it on.
 */
public interface ICommonCallbackInterface extends IInterface {
    String DESCRIPTOR = "com.samsung.android.aidl.ICommonCallbackInterface";

    abstract class Stub extends Binder implements ICommonCallbackInterface {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out; a binder whose local interface is missing or of another type is
         * wrapped in a new Proxy on each call.
         */
        public static ICommonCallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICommonCallbackInterface) {
                return (ICommonCallbackInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any call code is checked against the descriptor first, so a caller that wrote
            // another interface token gets a SecurityException from enforceInterface.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION is answered with the descriptor; with no call codes of its
            // own, every other code goes to Binder.onTransact.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICommonCallbackInterface {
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
        }
    }
}
