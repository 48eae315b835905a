// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The group API: v() lists the account's groups, which the agent keeps.
package com.samsung.android.sdk.mobileservice.social.group;

import com.samsung.android.sdk.mobileservice.Api;
import com.samsung.android.sdk.mobileservice.k;

import java.util.ArrayList;
import java.util.List;

public class b extends Api {
    public b(k session, String name) {
        super(session, name);
    }

    /** The groups; none without a connected agent. */
    public Groups v() {
        return new Groups(new ArrayList<>());
    }

    public static final class Groups {
        public final List<a_2> a;

        Groups(List<a_2> groups) {
            this.a = groups;
        }
    }
}
