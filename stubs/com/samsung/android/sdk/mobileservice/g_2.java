// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// g_2: told when the service agent app was updated.
package com.samsung.android.sdk.mobileservice;

public interface g_2 {
    void onAgentUpdated();

    void onChanged(int status, String message);
}
