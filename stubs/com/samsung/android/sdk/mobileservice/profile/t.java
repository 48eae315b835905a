// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The profile API: u() the account's profile, v() its image URL.
package com.samsung.android.sdk.mobileservice.profile;

import com.samsung.android.sdk.mobileservice.Api;
import com.samsung.android.sdk.mobileservice.i_2;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.profile.result.b;

public class t extends Api {
    public t(i_2 session) {
        this(session, "ProfileApi", 1);
    }

    public t(i_2 session, String name, int version) {
        super(session, name);
        this.e = version;
    }

    public b u() throws NotConnectedException {
        a(0, 2);
        return new b(null);
    }

    public com.samsung.android.sdk.mobileservice.profile.result.a_2 v() throws NotConnectedException {
        a(0, 2);
        return new com.samsung.android.sdk.mobileservice.profile.result.a_2(null);
    }
}
