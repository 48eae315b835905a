// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The session the APIs are made from.
package com.samsung.android.sdk.mobileservice;

public abstract class i_2 {
    /** Whether the session is bound to the agent. */
    public abstract boolean k();
}
