// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. A boolean result.
package com.samsung.android.sdk.mobileservice.common.result;

public class a_2 {
    public final boolean a;

    public a_2(boolean value) {
        this.a = value;
    }
}
