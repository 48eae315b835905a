/*
 * Defines a Binder service contract for installing and deleting content identified by a package
 * name and a content id, with an IStickerCenterCallback binder sent along with each request.
 * Callers get an IStickerCenter from Stub.asInterface. A Proxy writes the arguments in parameter
 * order into a Parcel and sends transaction 1, 2 or 3, and Stub.onTransact reads them back in the
 * same order before calling the implementation. A Uri travels through _Parcel, which prefixes it
 * with a presence flag so that a null Uri survives the trip. Replies carry only the exception
 * status. Default is a no-op implementation.
 */
package com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IStickerCenter extends IInterface {
    public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.IStickerCenter";

    void deleteContent(String packageName, String contentId, IStickerCenterCallback callback) throws RemoteException;

    void installContent(String packageName, String callbackKey, String contentId, String contentName, Uri contentUri, IStickerCenterCallback callback) throws RemoteException;

    void installContentVer2(String packageName, String callbackKey, String featureType, String contentName, String contentId, Uri contentUri, IStickerCenterCallback callback) throws RemoteException;

    /**
     * Reads and writes a nullable Parcelable as an int flag, followed by the object's own fields
     * only when the flag is non-zero.
     */
    class _Parcel {
        /**
         * The wildcard creator makes the result an Object, so callers must cast. onTransact passes
         * Uri.CREATOR and casts to Uri.
         */
        public static Object readTypedValue(Parcel _aidl_parcel, Parcelable.Creator<?> _aidl_value) {
            return readTypedObject(_aidl_parcel, _aidl_value);
        }

        public static void writeTypedUri(Parcel _aidl_parcel, Uri _aidl_value) {
            writeTypedObject(_aidl_parcel, _aidl_value, 0);
        }

        private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
            // With a flag of 0 nothing more is read, so the next field starts right after the int.
            // Example: a null Uri is the single int 0. The stub reads 0, returns null and goes on
            // to read the callback binder.
            if (parcel.readInt() != 0) {
                return c.createFromParcel(parcel);
            }
            return null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T val, int parcelableFlags) {
            // Writes 1 and then the object, or 0 alone for null. The reader relies on this flag to
            // decide whether to call the creator.
            if (val != null) {
                parcel.writeInt(1);
                val.writeToParcel(parcel, parcelableFlags);
                return;
            }
            parcel.writeInt(0);
        }
    }

    public static abstract class Stub extends Binder implements IStickerCenter {
        /**
         * Codes do not follow declaration order: installContent is 1, deleteContent is 2 and
         * installContentVer2 is 3. The literals in onTransact and Proxy must keep these same
         * pairings.
         */
        static final int TRANSACTION_deleteContent = 2;
        static final int TRANSACTION_installContent = 1;
        static final int TRANSACTION_installContentVer2 = 3;

        public Stub() {
            attachInterface(this, IStickerCenter.DESCRIPTOR);
        }

        public static IStickerCenter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IStickerCenter.DESCRIPTOR);
            if (iin == null || !(iin instanceof IStickerCenter)) {
                return new Proxy(obj);
            }
            return (IStickerCenter) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The token check is limited to ordinary call codes. INTERFACE_TRANSACTION is sent
            // without a token and must still be answered.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(IStickerCenter.DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(IStickerCenter.DESCRIPTOR);
                return true;
            } else if (code == 1) {
                // Java evaluates arguments left to right, so these reads consume the parcel in the
                // order Proxy.installContent wrote it: four strings, the flagged Uri, then the
                // callback binder. A null binder becomes a null callback.
                installContent(data.readString(), data.readString(), data.readString(), data.readString(), (Uri) _Parcel.readTypedValue(data, Uri.CREATOR), IStickerCenterCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                // deleteContent carries no Uri: two strings, then the callback binder.
                deleteContent(data.readString(), data.readString(), IStickerCenterCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Here the third to fifth strings are featureType, contentName and contentId.
                // contentName comes before contentId, the reverse of installContent, so each side
                // must follow this method's own order.
                installContentVer2(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), (Uri) _Parcel.readTypedValue(data, Uri.CREATOR), IStickerCenterCallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IStickerCenter {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return IStickerCenter.DESCRIPTOR;
            }

            public void installContent(String packageName, String callbackKey, String contentId, String contentName, Uri contentUri, IStickerCenterCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStickerCenter.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(callbackKey);
                    _data.writeString(contentId);
                    _data.writeString(contentName);
                    // A null contentUri is allowed and is written as a single 0 flag.
                    _Parcel.writeTypedUri(_data, contentUri);
                    // Sends the callback's binder so the service can call back into this process.
                    // A null callback is written as a null binder.
                    _data.writeStrongInterface(callback);
                    // The call is synchronous: the thread blocks until the service's method
                    // returns, and the reply holds only the exception status, no result.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The parcels are recycled on every path, including when transact throws
                    // RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void deleteContent(String packageName, String contentId, IStickerCenterCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStickerCenter.DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(contentId);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void installContentVer2(String packageName, String callbackKey, String featureType, String contentName, String contentId, Uri contentUri, IStickerCenterCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IStickerCenter.DESCRIPTOR);
                    // This write order must match the reads for code 3 in onTransact. Swapping two
                    // strings raises no error; it only passes each value to the wrong parameter.
                    _data.writeString(packageName);
                    _data.writeString(callbackKey);
                    _data.writeString(featureType);
                    _data.writeString(contentName);
                    _data.writeString(contentId);
                    _Parcel.writeTypedUri(_data, contentUri);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Does nothing for any request and never invokes the callback. Its asBinder returns null.
     */
    public static class Default implements IStickerCenter {
        public IBinder asBinder() {
            return null;
        }

        public void installContent(String packageName, String callbackKey, String contentId, String contentName, Uri contentUri, IStickerCenterCallback callback) throws RemoteException {
        }

        public void deleteContent(String packageName, String contentId, IStickerCenterCallback callback) throws RemoteException {
        }

        public void installContentVer2(String packageName, String callbackKey, String featureType, String contentName, String contentId, Uri contentUri, IStickerCenterCallback callback) throws RemoteException {
        }
    }
}
