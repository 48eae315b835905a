// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The account's auth info; a is its GUID.
package com.samsung.android.sdk.mobileservice.auth;

public class b {
    public String a;
}
