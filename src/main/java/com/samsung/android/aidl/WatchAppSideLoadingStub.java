package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public abstract class WatchAppSideLoadingStub extends Binder implements WatchAppSideLoading {
    /**
     * Codes must match the calling side's transact codes; getWearableInfo is 1, not 4.
     */
    static final int TRANSACTION_getWatchAppVersion = 4;
    static final int TRANSACTION_getWearableInfo = 1;
    static final int TRANSACTION_installApp = 2;
    static final int TRANSACTION_openWatchGalaxyStoreAppDetailPage = 3;

    /**
     * Null returns null; a same-process implementation is returned directly, a remote binder is
     * wrapped in WatchAppSideLoadingProxy.
     */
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
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only call codes 1 to 16777215 have their interface token checked.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface("com.samsung.android.aidl.IWatchAppSideLoading");
        }
        if (i == 1598968902) {
            parcel2.writeString("com.samsung.android.aidl.IWatchAppSideLoading");
            return true;
        } else if (i == 1) {
            return onTransaction_getWearableInfo(parcel, parcel2);
        } else {
            if (i == 2) {
                return onTransaction_installApp(parcel, parcel2);
            }
            if (i == 3) {
                return onTransaction_openWatchGalaxyStoreAppDetailPage(parcel, parcel2);
            }
            if (i != 4) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            return onTransaction_getWatchAppVersion(parcel, parcel2);
        }
    }

    private boolean onTransaction_getWearableInfo(Parcel parcel, Parcel parcel2) throws RemoteException {
        List wearableInfo = getWearableInfo();
        // The no-exception header must precede the payload, since the caller reads it first.
        parcel2.writeNoException();
        if (wearableInfo == null) {
            // A null list is written as length -1, distinct from an empty list's 0.
            parcel2.writeInt(-1);
        } else {
            int size = wearableInfo.size();
            parcel2.writeInt(size);
            for (int i = 0; i < size; i++) {
                // Each element gets a presence flag: 1 plus its data, or 0 for null. A list [a,
                // null] gives 2, 1, a's data, 0.
                Parcelable parcelable = (Parcelable) wearableInfo.get(i);
                if (parcelable != null) {
                    parcel2.writeInt(1);
                    // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, marking the object as a reply
                    // value.
                    parcelable.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
            }
        }
        return true;
    }

    private boolean onTransaction_installApp(Parcel parcel, Parcel parcel2) throws RemoteException {
        // The callback arrives as a binder; a null binder becomes a null callback.
        installApp(parcel.readString(), parcel.readString(), CheckAppInstallStateCallbackStub.asInterface(parcel.readStrongBinder()));
        parcel2.writeNoException();
        return true;
    }

    private boolean onTransaction_openWatchGalaxyStoreAppDetailPage(Parcel parcel, Parcel parcel2) throws RemoteException {
        openWatchGalaxyStoreAppDetailPage(parcel.readString(), parcel.readString());
        parcel2.writeNoException();
        return true;
    }

    private boolean onTransaction_getWatchAppVersion(Parcel parcel, Parcel parcel2) throws RemoteException {
        String watchAppVersion = getWatchAppVersion(parcel.readString(), parcel.readString());
        parcel2.writeNoException();
        // The version string follows the header; a null result is written as a null string.
        parcel2.writeString(watchAppVersion);
        return true;
    }
}
