/*
 * Receives file-provider callbacks arriving over Binder and turns each into a call on the abstract
 * FileProviderCallback methods a subclass implements. asInterface returns the in-process object
 * when the binder holds one of the right type, and otherwise wraps the binder in a
 * FileProviderCallbackProxy. onTransact checks the interface token, unpacks arguments by code and
 * writes the reply.
 */
package com.samsung.android.aremoji.editor.fileprovider;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class FileProviderCallbackStub extends Binder implements FileProviderCallback {
    static final int TRANSACTION_onFailure = 5;
    static final int TRANSACTION_onSuccessToGetAvatarList = 1;
    static final int TRANSACTION_onSuccessToGetAvatarThumbnail = 2;
    static final int TRANSACTION_onSuccessToGetAvatarZip = 3;
    static final int TRANSACTION_onSuccessToGetOptimizedAvatar = 4;

    public static FileProviderCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface finds an object only for an in-process binder registered under this
        // descriptor; the instanceof test rejects one of another type.
        IInterface localInterface = binder.queryLocalInterface("com.samsung.android.aremoji.editor.fileprovider.IAREmojiFileProviderCallback");
        if (localInterface == null || !(localInterface instanceof FileProviderCallback)) {
            FileProviderCallbackProxy proxy = new FileProviderCallbackProxy();
            proxy.binder = binder;
            return proxy;
        }
        return (FileProviderCallback) localInterface;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Uri uri = null;
        // This is the range IBinder reserves for user calls; for these codes a caller's descriptor
        // that does not match makes enforceInterface throw.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.samsung.android.aremoji.editor.fileprovider.IAREmojiFileProviderCallback");
        }
        if (code == 1598968902) {
            reply.writeString("com.samsung.android.aremoji.editor.fileprovider.IAREmojiFileProviderCallback");
            return true;
        } else if (code == 1) {
            ArrayList<String> avatarList = data.createStringArrayList();
            onSuccessToGetAvatarList(avatarList);
            reply.writeNoException();
            // The list is written back after the callback, so edits the implementation makes to it
            // reach the caller.
            reply.writeStringList(avatarList);
            return true;
        } else if (code == 2) {
            // A leading int flag says whether a Uri follows: 0 gives a null Uri, while 1 followed
            // by a Uri parcel gives that Uri.
            if (data.readInt() != 0) {
                uri = Uri.CREATOR.createFromParcel(data);
            }
            onSuccessToGetAvatarThumbnail(uri);
            reply.writeNoException();
            return true;
        } else if (code == 3) {
            if (data.readInt() != 0) {
                uri = Uri.CREATOR.createFromParcel(data);
            }
            onSuccessToGetAvatarZip(uri);
            reply.writeNoException();
            return true;
        } else if (code == 4) {
            onSuccessToGetOptimizedAvatar();
            reply.writeNoException();
            return true;
        } else if (code != 5) {
            return super.onTransact(code, data, reply, flags);
        } else {
            onFailure();
            reply.writeNoException();
            return true;
        }
    }
}
