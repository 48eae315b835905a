// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry). Only the members the code calls. The
// binder proxy of the agent's account service.
package com.samsung.android.sdk.mobileservice.auth;

import android.os.IBinder;

public final class MobileServiceAuthProxy implements IMobileServiceAuth {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
