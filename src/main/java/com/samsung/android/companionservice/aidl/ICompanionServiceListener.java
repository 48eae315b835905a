/*
 * Defines a two-method Binder interface for restore notifications, with a Stub that receives calls
 * and a Proxy that makes them. A caller wraps an IBinder with Stub.asInterface and calls the
 * Proxy, which writes the descriptor token into a Parcel and sends transaction code 1 or 2. The
 * Stub's onTransact checks the token, dispatches on that code to the implementing method and
 * writes an empty success reply. Neither call carries arguments or returns a value.
 */
package com.samsung.android.companionservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICompanionServiceListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.ICompanionServiceListener";

    void onSystemRestoreComplete() throws RemoteException;

    void onSystemRestoreReady() throws RemoteException;

    abstract class Stub extends Binder implements ICompanionServiceListener {
        /**
         * These codes are the wire contract: the Proxy sends 1 and 2 and onTransact maps them
         * back, so both ends must keep the same numbers.
         */
        static final int TRANSACTION_onSystemRestoreComplete = 2;
        static final int TRANSACTION_onSystemRestoreReady = 1;
        /**
         * Null yields null. When the binder is local and implements this interface, the object
         * itself is returned and no marshalling happens; otherwise it is wrapped in a new Proxy.
         */
        public static ICompanionServiceListener asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface queryLocalInterface = ibinder.queryLocalInterface("com.samsung.android.companionservice.aidl.ICompanionServiceListener");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ICompanionServiceListener)) {
                return new Proxy(ibinder);
            }
            return (ICompanionServiceListener) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "com.samsung.android.companionservice.aidl.ICompanionServiceListener");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 16777215 are the user transaction range, IBinder.FIRST_CALL_TRANSACTION
            // to LAST_CALL_TRANSACTION; enforceInterface throws SecurityException if the caller's
            // token differs.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("com.samsung.android.companionservice.aidl.ICompanionServiceListener");
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor query, which is answered
            // with no token check.
            if (code == 1598968902) {
                reply.writeString("com.samsung.android.companionservice.aidl.ICompanionServiceListener");
                return true;
            } else if (code != 1) {
                if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                onSystemRestoreComplete();
                reply.writeNoException();
                return true;
            } else {
                onSystemRestoreReady();
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements ICompanionServiceListener {
            private IBinder mRemote;

            public Proxy(IBinder ibinder) {
                this.mRemote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ICompanionServiceListener.DESCRIPTOR;
            }

            @Override
            public void onSystemRestoreReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICompanionServiceListener.DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call; readException then rethrows any
                    // exception the remote side wrote into the reply, and finally recycles both
                    // parcels either way.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSystemRestoreComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICompanionServiceListener.DESCRIPTOR);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null, usable where a listener object is required
     * but nothing should happen.
     */
    class Default implements ICompanionServiceListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onSystemRestoreComplete() throws RemoteException {
        }

        @Override
        public void onSystemRestoreReady() throws RemoteException {
        }
    }
}
