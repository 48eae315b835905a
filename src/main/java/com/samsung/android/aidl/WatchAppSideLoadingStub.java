/*
 * Service side of side-loading: a Binder subclass that unpacks incoming calls, invokes the
 * abstract methods a subclass implements, and writes results back. onTransact checks the interface
 * token for ordinary call codes, answers the descriptor query, and routes codes 1 to 4 to one
 * handler each; other codes fall through to Binder. Each handler writes the no-exception marker
 * before any result, which the proxy relies on when it calls readException first.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public abstract class WatchAppSideLoadingStub extends Binder implements WatchAppSideLoading {
    static final int TRANSACTION_getWatchAppVersion = 4;
    static final int TRANSACTION_getWearableInfo = 1;
    static final int TRANSACTION_installApp = 2;
    static final int TRANSACTION_openWatchGalaxyStoreAppDetailPage = 3;

    public static WatchAppSideLoading asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.aidl.IWatchAppSideLoading");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof WatchAppSideLoading)) {
            WatchAppSideLoadingProxy proxy = new WatchAppSideLoadingProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (WatchAppSideLoading) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 16777215 are IBinder's ordinary call range; only these must start with this
        // descriptor's token, and a mismatch throws.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.samsung.android.aidl.IWatchAppSideLoading");
        }
        if (code == 1598968902) {
            reply.writeString("com.samsung.android.aidl.IWatchAppSideLoading");
            return true;
        } else if (code == 1) {
            return onTransaction_getWearableInfo(data, reply);
        } else {
            if (code == 2) {
                return onTransaction_installApp(data, reply);
            }
            if (code == 3) {
                return onTransaction_openWatchGalaxyStoreAppDetailPage(data, reply);
            }
            if (code != 4) {
                return super.onTransact(code, data, reply, flags);
            }
            return onTransaction_getWatchAppVersion(data, reply);
        }
    }

    private boolean onTransaction_getWearableInfo(Parcel data, Parcel reply) throws RemoteException {
        List wearableInfo = getWearableInfo();
        reply.writeNoException();
        // A null list is sent as count -1, so the reader can tell it apart from an empty list,
        // which is sent as count 0.
        if (wearableInfo == null) {
            reply.writeInt(-1);
        } else {
            int size = wearableInfo.size();
            reply.writeInt(size);
            for (int i = 0; i < size; i++) {
                // Each element must be Parcelable or the cast throws; for example, a list [a,
                // null] is written as 2, 1, a's fields, 0.
                Parcelable parcelable = (Parcelable) wearableInfo.get(i);
                if (parcelable != null) {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a
                    // value being returned.
                    parcelable.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
            }
        }
        return true;
    }

    private boolean onTransaction_installApp(Parcel data, Parcel reply) throws RemoteException {
        // The callback binder goes through the install-callback stub's asInterface, giving a local
        // object, a proxy, or null for a null binder.
        installApp(data.readString(), data.readString(), CheckAppInstallStateCallbackStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
    }

    private boolean onTransaction_openWatchGalaxyStoreAppDetailPage(Parcel data, Parcel reply) throws RemoteException {
        openWatchGalaxyStoreAppDetailPage(data.readString(), data.readString());
        reply.writeNoException();
        return true;
    }

    private boolean onTransaction_getWatchAppVersion(Parcel data, Parcel reply) throws RemoteException {
        String watchAppVersion = getWatchAppVersion(data.readString(), data.readString());
        reply.writeNoException();
        // The version follows the no-exception marker, matching the proxy's readException then
        // readString order; a null result is written and read back as null.
        reply.writeString(watchAppVersion);
        return true;
    }
}
