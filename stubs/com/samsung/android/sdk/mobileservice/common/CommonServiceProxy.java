// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry). Only the members the code calls. The
// binder proxy of the agent's common service.
package com.samsung.android.sdk.mobileservice.common;

import android.os.IBinder;

public final class CommonServiceProxy implements ICommonService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
