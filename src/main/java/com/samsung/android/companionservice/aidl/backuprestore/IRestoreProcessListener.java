/*
 * Restore-progress callbacks cross a binder boundary through this interface. A caller turns an
 * IBinder into a listener with Stub.asInterface. If the binder lives in the same process, it gets
 * the implementation itself; otherwise it gets a Proxy that packs each call into a Parcel and
 * sends it with transact. On the receiving side, Stub.onTransact checks the interface token, reads
 * the arguments back in the order the Proxy wrote them and calls the matching abstract method on
 * the subclass. Every Proxy call is synchronous, so a slow listener holds up the sender until it
 * returns.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback for the progress of a restore: start, the items so far, end.
 */
public interface IRestoreProcessListener extends IInterface {
    /**
     * Interface token written at the head of every request and checked in onTransact. Both ends
     * must hold the identical string, or enforceInterface rejects the call with a
     * SecurityException.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.IRestoreProcessListener";

    void onStartRestore() throws RemoteException;

    void onProgressRestore(List<RestoreItem> restoreItemList) throws RemoteException;

    void onFinishRestore() throws RemoteException;

    abstract class Stub extends Binder implements IRestoreProcessListener {
        /**
         * The codes start at 1, the value of FIRST_CALL_TRANSACTION, so all three fall inside the
         * range onTransact checks. Sender and receiver must share this numbering, because a code
         * that means something else on the other side runs a different method.
         */
        static final int TRANSACTION_onStartRestore = 1;
        static final int TRANSACTION_onProgressRestore = 2;
        static final int TRANSACTION_onFinishRestore = 3;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can hand it straight back to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRestoreProcessListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder living in this process returns the local Stub here, and calls then skip
            // Parcel marshalling entirely. A remote binder returns null and falls through to being
            // wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRestoreProcessListener) {
                return (IRestoreProcessListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry the token. System codes such as INTERFACE_TRANSACTION lie
            // outside this range, and their parcels are not checked.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onStartRestore: {
                    this.onStartRestore();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onProgressRestore: {
                    // A list that the sender passed as null is written by writeTypedList as a
                    // negative count and comes back here as null, not as an empty list, so
                    // implementations of onProgressRestore have to accept null.
                    List<RestoreItem> _arg0 = data.createTypedArrayList(RestoreItem.CREATOR);
                    this.onProgressRestore(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFinishRestore: {
                    this.onFinishRestore();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not handled above go to Binder, which answers the remaining system
                    // transactions and returns false for anything it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRestoreProcessListener {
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
            public void onStartRestore() throws RemoteException {
                // Both parcels come from the shared pool. They are handed back in the finally
                // block even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onStartRestore, _data, _reply, 0);
                    // If the remote implementation threw, the Stub's reply carries that exception,
                    // and readException rethrows it here instead of the call returning normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onProgressRestore(List<RestoreItem> restoreItemList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a count followed by each RestoreItem, which must match
                    // createTypedArrayList with RestoreItem.CREATOR on the receiving side.
                    _data.writeTypedList(restoreItemList);
                    mRemote.transact(Stub.TRANSACTION_onProgressRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFinishRestore() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onFinishRestore, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
