// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry). Only the members the code calls. The
// binder proxy of the agent's place service.
package com.samsung.android.sdk.mobileservice.place;

import android.os.IBinder;

public final class MobileServicePlaceProxy implements IMobileServicePlace {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
