// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// t: the profile API on a session; u() reads the profile, a result whose a holds it.
package com.samsung.android.sdk.mobileservice.profile;

import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.k;
import com.samsung.android.sdk.mobileservice.Api;
import com.samsung.android.sdk.mobileservice.i_2;
import com.samsung.android.sdk.mobileservice.profile.result.b;

public class t {
    public static class Result {
        public Profile a;
    }

    private final k session;

    public t(k session) {
        this.session = session;
    }

    /** No session is ever connected here. */
    public Result u() throws NotConnectedException {
        throw new NotConnectedException("the profile service is not connected");
    }

    public t(i_2 session) {
        this(session, "ProfileApi", 1);
    }

    public t(i_2 session, String name, int version) {
        super(session, name);
        this.e = version;
    }

    public com.samsung.android.sdk.mobileservice.profile.result.a_2 v() throws NotConnectedException {
        a(0, 2);
        return new com.samsung.android.sdk.mobileservice.profile.result.a_2(null);
    }
}
