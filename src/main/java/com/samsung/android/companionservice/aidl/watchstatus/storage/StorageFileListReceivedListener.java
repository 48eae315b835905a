package com.samsung.android.companionservice.aidl.watchstatus.storage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo;
import java.util.List;

/**
 * Binder callback with the files of one storage type on the watch, or one image.
 */
public interface StorageFileListReceivedListener extends IInterface {
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchstatus.storage.StorageFileListReceivedListener";

    void onFilesReceived(boolean isSuccess, int type, List<ItemInfo> files) throws RemoteException;

    void onImageReceived(boolean isSuccess, int type, ItemInfo info) throws RemoteException;

    abstract class Stub extends Binder implements StorageFileListReceivedListener {
        static final int TRANSACTION_onFilesReceived = 1;
        static final int TRANSACTION_onImageReceived = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StorageFileListReceivedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof StorageFileListReceivedListener) {
                return (StorageFileListReceivedListener) iin;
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
                case TRANSACTION_onFilesReceived: {
                    boolean _arg0 = (data.readInt() != 0);
                    int _arg1 = data.readInt();
                    List<ItemInfo> _arg2 = data.createTypedArrayList(ItemInfo.CREATOR);
                    this.onFilesReceived(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onImageReceived: {
                    boolean _arg0 = (data.readInt() != 0);
                    int _arg1 = data.readInt();
                    ItemInfo _arg2 = ((0 != data.readInt()) ? ItemInfo.CREATOR.createFromParcel(data) : null);
                    this.onImageReceived(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements StorageFileListReceivedListener {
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
            public void onFilesReceived(boolean isSuccess, int type, List<ItemInfo> files) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isSuccess) ? (1) : (0)));
                    _data.writeInt(type);
                    _data.writeTypedList(files);
                    mRemote.transact(Stub.TRANSACTION_onFilesReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onImageReceived(boolean isSuccess, int type, ItemInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isSuccess) ? (1) : (0)));
                    _data.writeInt(type);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onImageReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
