// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the names the shrunk build gave
// it. Only the members the code calls. No agent runs here, so a session never connects: its
// connection callback hears onFailure, and every service stays unavailable. g_2: told when the agent app was updated.
package com.samsung.android.sdk.mobileservice;

public interface g_2 {
    void onAgentUpdated();
}
