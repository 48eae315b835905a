// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. A profile result.
package com.samsung.android.sdk.mobileservice.profile.result;

import com.samsung.android.sdk.mobileservice.profile.Profile;

public class b {
    public final Profile a;

    public b(Profile profile) {
        this.a = profile;
    }
}
