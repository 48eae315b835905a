// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The auth API.
package com.samsung.android.sdk.mobileservice.auth;

import com.samsung.android.sdk.mobileservice.Api;
import com.samsung.android.sdk.mobileservice.k;

public class a_2 extends Api {
    public a_2(k session, String name) {
        super(session, name);
    }
}
