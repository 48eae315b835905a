// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The result of connecting a session: onFailure with a reason, or onSuccess with each
// service's status and whether all of them connected.
package com.samsung.android.sdk.mobileservice;

import java.util.HashMap;

public interface f_2 {
    void onFailure(int reason);

    void onSuccess(HashMap<String, Integer> serviceStatus, boolean allServiceConnected);
}
