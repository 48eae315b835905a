package com.sec.android.app.samsungapps.updateCheck.aidl;

import android.os.IBinder;

/** Proxy of the store's update check service (AIDL IUpdateCheck): the remote binder is a. */
public final class a_2 implements c {
    public IBinder a;

    @Override
    public IBinder asBinder() {
        return a;
    }
}
