/*
 * One callback passes a BackupInfo, or null, across a binder boundary. The Proxy encodes the
 * argument as a presence int followed by the object's own parcel form. Stub.onTransact decodes it
 * in that order with BackupInfo.CREATOR and calls the subclass. asInterface chooses between the
 * local implementation and a Proxy depending on whether the binder is in this process.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback with the result of a manual backup (null when it failed).
 */
public interface ManualBackupCompleteListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.ManualBackupCompleteListener";

    void onReceivedBackupCompleteEvent(BackupInfo backupInfo) throws RemoteException;

    abstract class Stub extends Binder implements ManualBackupCompleteListener {
        /**
         * The sole transaction code. It must equal the value the remote Stub expects, or the call
         * is passed on to Binder and not handled.
         */
        static final int TRANSACTION_onReceivedBackupCompleteEvent = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ManualBackupCompleteListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns the local object for an in-process binder, so no Parcel is built. Otherwise
            // asInterface falls back to a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ManualBackupCompleteListener) {
                return (ManualBackupCompleteListener) iin;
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
                case TRANSACTION_onReceivedBackupCompleteEvent: {
                    // A zero marker yields null, so implementations must accept a null backupInfo.
                    // Otherwise BackupInfo.CREATOR rebuilds the object from the bytes that follow,
                    // and it must read fields in the order BackupInfo.writeToParcel wrote them.
                    BackupInfo _arg0 = ((0 != data.readInt()) ? BackupInfo.CREATOR.createFromParcel(data) : null);
                    this.onReceivedBackupCompleteEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ManualBackupCompleteListener {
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
            public void onReceivedBackupCompleteEvent(BackupInfo backupInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 or 0 written first tells the receiver whether a body follows. Without
                    // it, a null argument could not be sent.
                    if ((backupInfo != null)) {
                        _data.writeInt(1);
                        backupInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A blocking call, because the flags are 0. The sender's thread stays here
                    // until the listener's method returns on the other side.
                    mRemote.transact(Stub.TRANSACTION_onReceivedBackupCompleteEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The reply is recycled before the request, and both are recycled on every
                    // path, including when transact throws a RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
