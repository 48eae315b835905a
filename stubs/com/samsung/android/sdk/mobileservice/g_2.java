// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The listener of a session's status changes.
package com.samsung.android.sdk.mobileservice;

public interface g_2 {
    void onChanged(int status, String message);
}
