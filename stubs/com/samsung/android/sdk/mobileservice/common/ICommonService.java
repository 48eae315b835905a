// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry). Only the members the code calls. The
// binder interface of the agent's common service.
package com.samsung.android.sdk.mobileservice.common;

import android.os.IInterface;

public interface ICommonService extends IInterface {
    String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.common.ICommonService";
}
