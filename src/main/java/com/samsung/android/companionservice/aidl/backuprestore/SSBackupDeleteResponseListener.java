/*
 * Two completion callbacks travel across a binder boundary here, and both carry a list of
 * SSBackupDeleteResponse. Since the payload type is the same, only the transaction code tells them
 * apart. The Proxy writes the list with writeTypedList and sends the matching code.
 * Stub.onTransact rebuilds the list with the CREATOR and calls the method selected by that code.
 * asInterface returns the local object for an in-process binder and a Proxy otherwise.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Binder callback with the results of deleting backups, one SSBackupDeleteResponse per backup.
 */
public interface SSBackupDeleteResponseListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener";

    void onSSBackupDeleteCompleted(List<SSBackupDeleteResponse> backupDeleteDetails) throws RemoteException;

    void onWatchBackupDeleteCompleted(List<SSBackupDeleteResponse> deletedBackupItemList) throws RemoteException;

    abstract class Stub extends Binder implements SSBackupDeleteResponseListener {
        /**
         * Code 1 routes to the first completion method and code 2 to the second. Swapping the
         * values on one side would deliver each result list to the other method without any error.
         */
        static final int TRANSACTION_onSSBackupDeleteCompleted = 1;
        static final int TRANSACTION_onWatchBackupDeleteCompleted = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SSBackupDeleteResponseListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SSBackupDeleteResponseListener) {
                return (SSBackupDeleteResponseListener) iin;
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
                // Rejects a request whose leading token is not this DESCRIPTOR, before any list is
                // read.
                data.enforceInterface(DESCRIPTOR);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onSSBackupDeleteCompleted: {
                    // createTypedArrayList reads the count written by the Proxy and calls the
                    // CREATOR once per element. A list sent as null arrives as null here, so the
                    // listener must handle null as well as an empty list.
                    List<SSBackupDeleteResponse> _arg0 = data.createTypedArrayList(SSBackupDeleteResponse.CREATOR);
                    this.onSSBackupDeleteCompleted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWatchBackupDeleteCompleted: {
                    // Decoding is identical to the branch above. Only the case label decides which
                    // method receives the list.
                    List<SSBackupDeleteResponse> _arg0 = data.createTypedArrayList(SSBackupDeleteResponse.CREATOR);
                    this.onWatchBackupDeleteCompleted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SSBackupDeleteResponseListener {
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
            public void onSSBackupDeleteCompleted(List<SSBackupDeleteResponse> backupDeleteDetails) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the element count, or -1 for a null list, then each response in
                    // order. The receiver's CREATOR must consume exactly what
                    // SSBackupDeleteResponse writes for each element.
                    _data.writeTypedList(backupDeleteDetails);
                    mRemote.transact(Stub.TRANSACTION_onSSBackupDeleteCompleted, _data, _reply, 0);
                    // Surfaces on this side any exception the remote listener reported through the
                    // reply parcel.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWatchBackupDeleteCompleted(List<SSBackupDeleteResponse> deletedBackupItemList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same encoding as onSSBackupDeleteCompleted. Only the code passed to transact
                    // on the next line differs.
                    _data.writeTypedList(deletedBackupItemList);
                    mRemote.transact(Stub.TRANSACTION_onWatchBackupDeleteCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
