// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the names the shrunk build gave
// it. Only the members the code calls. No agent runs here, so a session never connects and the
// profile API refuses with NotConnectedException. t: the profile API on a session; u() reads the
// profile (a result whose a holds it), v() its image URL.
package com.samsung.android.sdk.mobileservice.profile;

import com.samsung.android.sdk.mobileservice.Api;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.k;

public class t extends Api {
    public static class Result {
        public Profile a;
    }

    public t(k session) {
        this(session, "ProfileApi", 1);
    }

    public t(k session, String name, int version) {
        super(session, name);
        this.e = version;
    }

    public Result u() throws NotConnectedException {
        a(0, 2);
        return new Result();
    }

    public com.samsung.android.sdk.mobileservice.profile.result.a_2 v() throws NotConnectedException {
        a(0, 2);
        return new com.samsung.android.sdk.mobileservice.profile.result.a_2(null);
    }
}
