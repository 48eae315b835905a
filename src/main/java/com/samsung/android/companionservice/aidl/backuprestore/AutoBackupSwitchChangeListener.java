/*
 * Delivers the family watch's auto-backup switch state, one boolean, from a remote sender to a
 * local implementer over Binder. A sender holding an IBinder calls asInterface and then
 * onReceivedAutoBackupSwitchChanged. Across processes, the Proxy encodes the boolean as an int
 * after the interface token. The Stub's onTransact verifies the token, decodes the int and calls
 * the implementation.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for the family watch's auto-backup switch, as the watch reports it.
 */
public interface AutoBackupSwitchChangeListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.AutoBackupSwitchChangeListener";

    void onReceivedAutoBackupSwitchChanged(boolean autoBackupStatus) throws RemoteException;

    abstract class Stub extends Binder implements AutoBackupSwitchChangeListener {
        /**
         * Equals FIRST_CALL_TRANSACTION (1). Both ends must use the same value, or the stub falls
         * through to the default branch.
         */
        static final int TRANSACTION_onReceivedAutoBackupSwitchChanged = 1;

        /**
         * Registers this object under DESCRIPTOR, so asInterface in the same process finds it and
         * skips the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AutoBackupSwitchChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof AutoBackupSwitchChangeListener) {
                return (AutoBackupSwitchChangeListener) iin;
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
            // This code lies outside the call range, so no token check applies, and the descriptor
            // query is answered with DESCRIPTOR.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onReceivedAutoBackupSwitchChanged: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.onReceivedAutoBackupSwitchChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's own handling, which handles system codes and
                    // returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements AutoBackupSwitchChangeListener {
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
            public void onReceivedAutoBackupSwitchChanged(boolean autoBackupStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // True is sent as 1 and false as 0, and the stub reads the int back as "not
                    // zero".
                    _data.writeInt(((autoBackupStatus) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onReceivedAutoBackupSwitchChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
