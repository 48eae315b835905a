// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. A group: its id, type, leader's GUID and member count.
package com.samsung.android.sdk.mobileservice.social.group;

public class a_2 {
    public String a;
    public String b;
    public String c;
    public int d;
}
