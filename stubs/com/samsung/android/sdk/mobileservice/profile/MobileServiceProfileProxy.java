// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry). Only the members the code calls. The
// binder proxy of the agent's profile service.
package com.samsung.android.sdk.mobileservice.profile;

import android.os.IBinder;

public final class MobileServiceProfileProxy implements IMobileServiceProfile {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
