/*
 * Defines a binder callback that delivers a list of strings through its single call, onComplete. A
 * caller turns an IBinder into this interface with Stub.asInterface. That returns the local object
 * when it lives in the same process, and otherwise wraps the binder in Proxy. Proxy packs the list
 * into a parcel and sends transaction 1. On the receiving side, Stub.onTransact unpacks the list,
 * runs onComplete and writes the list back, and Proxy reads it into the caller's list. Default
 * does nothing and has no binder.
 */
package com.samsung.android.companionservice.aidl.esim;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface QRBlockListCallback extends IInterface {
    public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.esim.QRBlockListCallback";

    void onComplete(List<String> list) throws RemoteException;

    public static class Default implements QRBlockListCallback {
        @Override // com.samsung.android.companionservice.aidl.esim.QRBlockListCallback
        public void onComplete(List<String> result) throws RemoteException {
        }

        @Override // com.samsung.android.companionservice.aidl.esim.QRBlockListCallback
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements QRBlockListCallback {
        static final int TRANSACTION_onComplete = 1;

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering under DESCRIPTOR is what lets asInterface hand back this object directly,
         * instead of a Proxy, when caller and callee share a process.
         */
        public Stub() {
            attachInterface(this, QRBlockListCallback.DESCRIPTOR);
        }

        public static QRBlockListCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(QRBlockListCallback.DESCRIPTOR);
            // A missing or foreign local interface means the binder lives elsewhere, so calls are
            // marshalled through Proxy.
            if (iin == null || !(iin instanceof QRBlockListCallback)) {
                return new Proxy(obj);
            }
            return (QRBlockListCallback) iin;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user codes from 1 to 16777215 carry the interface token that enforceInterface
            // checks; the descriptor query below is answered without it.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(QRBlockListCallback.DESCRIPTOR);
            }
            if (code == 1598968902) {
                reply.writeString(QRBlockListCallback.DESCRIPTOR);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                ArrayList<String> _arg0 = data.createStringArrayList();
                onComplete(_arg0);
                reply.writeNoException();
                // The list is written back after onComplete runs, so changes the implementation
                // made to it reach the caller.
                reply.writeStringList(_arg0);
                return true;
            }
        }

        public static class Proxy implements QRBlockListCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return QRBlockListCallback.DESCRIPTOR;
            }

            @Override // com.samsung.android.companionservice.aidl.esim.QRBlockListCallback
            public void onComplete(List<String> result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(QRBlockListCallback.DESCRIPTOR);
                    _data.writeStringList(result);
                    // Flags 0 makes this a two-way call: transact blocks until the stub has
                    // replied.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // Copies the list the stub wrote back into the caller's own list.
                    _reply.readStringList(result);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
