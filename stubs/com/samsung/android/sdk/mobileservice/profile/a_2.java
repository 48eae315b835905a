// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The agent's profile service.
package com.samsung.android.sdk.mobileservice.profile;

import android.os.RemoteException;

public interface a_2 {
    Profile t0() throws RemoteException;
}
