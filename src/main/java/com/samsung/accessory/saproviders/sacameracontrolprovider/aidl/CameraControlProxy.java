package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.os.IBinder;

/**
 * Wraps a binder from another process. asInterface sets binder before handing the proxy out.
 */
public final class CameraControlProxy implements CameraControl {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
