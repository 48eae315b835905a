package com.samsung.android.companionservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for restore notifications. The descriptor string and the transaction codes must
 * be the same in both processes, or calls are rejected or reach the wrong method.
 */
public interface ICompanionServiceListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.ICompanionServiceListener";

    void onSystemRestoreComplete() throws RemoteException;

    void onSystemRestoreReady() throws RemoteException;

    abstract class Stub extends Binder implements ICompanionServiceListener {
        /**
         * These are wire values. Ready is 1 and complete is 2, which is not declaration order.
         * Renumbering breaks peers built against the old values.
         */
        static final int TRANSACTION_onSystemRestoreComplete = 2;
        static final int TRANSACTION_onSystemRestoreReady = 1;
        /**
         * A caller in the same process gets the Stub itself, with no parceling. A remote binder,
         * or a local object of another type, is wrapped in a Proxy. Null input gives null.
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
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes from 1 to 16777215 (IBinder's user call range) must carry this interface's
            // token. enforceInterface throws before any method runs otherwise.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface("com.samsung.android.companionservice.aidl.ICompanionServiceListener");
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION. It is answered with the descriptor.
            if (i == 1598968902) {
                parcel2.writeString("com.samsung.android.companionservice.aidl.ICompanionServiceListener");
                return true;
            } else if (i != 1) {
                if (i != 2) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                onSystemRestoreComplete();
                parcel2.writeNoException();
                return true;
            } else {
                onSystemRestoreReady();
                parcel2.writeNoException();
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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICompanionServiceListener.DESCRIPTOR);
                    // Flag 0 makes a blocking two-way call. readException rethrows any exception
                    // the remote side wrote into the reply.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onSystemRestoreComplete() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(ICompanionServiceListener.DESCRIPTOR);
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * No-op listener. asBinder returns null, so it has no Binder to hand to another process.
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
