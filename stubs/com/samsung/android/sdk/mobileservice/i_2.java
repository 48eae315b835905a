// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the names the shrunk build gave
// it. Only the members the code calls. No agent runs here, so a session never connects: its
// connection callback hears onFailure, and every service stays unavailable. i_2: the session the builder makes.
package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import java.util.Set;

public class i_2 extends k {
    public i_2(Context context, f_2 callback, Set<String> services) {
        this(context, callback, services, null);
    }

    public i_2(Context context, f_2 callback, Set<String> services, String appId) {
        super(context, callback, services, appId);
    }
}
