package com.samsung.android.aidl;

import android.os.IBinder;

/**
 * asBinder returns the remote field, null until assigned.
 */
public final class AppInstallCallbackProxy implements WatchBackupInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

}
