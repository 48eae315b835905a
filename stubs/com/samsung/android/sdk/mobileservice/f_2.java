// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// f_2: the session's connection result callback.
package com.samsung.android.sdk.mobileservice;

import java.util.HashMap;

public interface f_2 {
    void onFailure(int reason);

    void onSuccess(HashMap<String, Integer> serviceResults, boolean allServiceConnected);
}
