package com.samsung.android.aidl;

import android.os.IBinder;

public final class WatchAppSideLoadingProxy implements WatchAppSideLoading {
    public IBinder remote;

    /**
     * Returns the binder assigned by WatchAppSideLoadingStub.asInterface.
     */
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

}
