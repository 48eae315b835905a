// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry). Only the members the code calls. The
// binder interface of the agent's account service.
package com.samsung.android.sdk.mobileservice.auth;

import android.os.IInterface;

public interface IMobileServiceAuth extends IInterface {
    String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.auth.IMobileServiceAuth";
}
