// Stand-in for the vendor analytics SDK's configuration (not served by any registry; the shrunk
// build names it d and places it in this package): c is the tracking id, d the app's UI version,
// a whether logging may start without a user agreement check (test configuration).
package com.samsung.android.sdk.mobileservice.profile;

public class d {
    public boolean a;
    public String c;
    public String d;
}
