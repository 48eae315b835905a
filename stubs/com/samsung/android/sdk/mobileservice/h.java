// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// h: told of the session's status changes (-1: disconnected).
package com.samsung.android.sdk.mobileservice;

public interface h {
    void onChanged(int status, String serviceName);

    void onAgentUpdated();
}
