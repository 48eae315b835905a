// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. A profile image result; a is the image's URL.
package com.samsung.android.sdk.mobileservice.profile.result;

public class a_2 {
    public final String a;

    public a_2(String url) {
        this.a = url;
    }
}
