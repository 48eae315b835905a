/*
 * Minimal binder proxy whose only behaviour is handing back the IBinder stored in its public
 * remote field.
 */
package com.samsung.android.aidl;

import android.os.IBinder;

public final class BaseProxy implements BaseInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
