/*
 * A single callback carries an Intent across a binder boundary here. The Proxy writes a presence
 * marker and then the intent into a Parcel. Stub.onTransact reads them back in the same order and
 * calls onReceiveCloudUpdateIntent on the local implementation. asInterface returns the local
 * object when the binder is in this process and a Proxy otherwise.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback carrying the intent that updates the cloud app when the backup needs a newer one.
 */
public interface ISamsungCloudUpdateListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.ISamsungCloudUpdateListener";

    void onReceiveCloudUpdateIntent(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements ISamsungCloudUpdateListener {
        /**
         * Only one call exists, so its code is 1, the first user transaction. The receiving Stub
         * dispatches on this number alone.
         */
        static final int TRANSACTION_onReceiveCloudUpdateIntent = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISamsungCloudUpdateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISamsungCloudUpdateListener) {
                return (ISamsungCloudUpdateListener) iin;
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
            // Answers the system descriptor query without touching the data parcel. This works
            // because INTERFACE_TRANSACTION lies outside the range checked just above.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onReceiveCloudUpdateIntent: {
                    // Reads the marker written by the Proxy. A value of 0 means the sender passed
                    // null, and any other value means an Intent body follows, so a null intent
                    // reaches the implementation as null rather than failing.
                    Intent _arg0 = ((0 != data.readInt()) ? Intent.CREATOR.createFromParcel(data) : null);
                    this.onReceiveCloudUpdateIntent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISamsungCloudUpdateListener {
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
            public void onReceiveCloudUpdateIntent(Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The leading int lets a null intent cross the binder, since writeToParcel
                    // cannot be called on null. The marker-then-body order must match the read in
                    // onTransact.
                    if ((intent != null)) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes the call synchronous: this thread waits until the remote
                    // handler has run and written its reply.
                    mRemote.transact(Stub.TRANSACTION_onReceiveCloudUpdateIntent, _data, _reply, 0);
                    // Rethrows on the caller's side any exception the remote implementation
                    // recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
