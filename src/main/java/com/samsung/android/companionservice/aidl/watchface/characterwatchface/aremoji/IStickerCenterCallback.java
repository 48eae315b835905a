/*
 * Defines a single-method Binder callback that reports the outcome of a content operation as a
 * content id plus two integers, a routine type and a result code. A holder turns the received
 * IBinder into this interface with Stub.asInterface. In the same process it gets the implementing
 * object; otherwise it gets a Proxy that writes the three values and sends transaction 1.
 * Stub.onTransact reads them in the same order and calls procedureResult. Default ignores every
 * result.
 */
package com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStickerCenterCallback extends IInterface {
    public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.IStickerCenterCallback";

    void procedureResult(String contentId, int routineType, int resultCode) throws RemoteException;

    public static abstract class Stub extends Binder implements IStickerCenterCallback {
        /**
         * onTransact and Proxy compare against the literal 1, not this constant, so all of them
         * must change together.
         */
        static final int TRANSACTION_procedureResult = 1;

        public Stub() {
            attachInterface(this, IStickerCenterCallback.DESCRIPTOR);
        }

        public static IStickerCenterCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IStickerCenterCallback.DESCRIPTOR);
            if (iin == null || !(iin instanceof IStickerCenterCallback)) {
                return new Proxy(obj);
            }
            return (IStickerCenterCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token is checked only for ordinary call codes. INTERFACE_TRANSACTION carries
            // none and is answered with the descriptor.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IStickerCenterCallback.DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(IStickerCenterCallback.DESCRIPTOR);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the string, then routineType, then resultCode. Both ints share a type, so
                // swapping the writes in Proxy would raise no error. Example: Proxy writes 2 then
                // 0, so the receiver gets routineType 2 and resultCode 0.
                procedureResult(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IStickerCenterCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IStickerCenterCallback.DESCRIPTOR;
            }

            public void procedureResult(String contentId, int routineType, int resultCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStickerCenterCallback.DESCRIPTOR);
                    _data.writeString(contentId);
                    _data.writeInt(routineType);
                    _data.writeInt(resultCode);
                    // Blocks until procedureResult has run in the receiving process. An exception
                    // recorded there is rethrown by readException.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Accepts every result and does nothing with it. Its asBinder returns null.
     */
    public static class Default implements IStickerCenterCallback {
        public IBinder asBinder() {
            return null;
        }

        public void procedureResult(String contentId, int routineType, int resultCode) throws RemoteException {
        }
    }
}
