// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The agent's auth service.
package com.samsung.android.sdk.mobileservice.auth;

import android.os.Bundle;
import android.os.RemoteException;

public interface c {
    /** The account's auth info. */
    Bundle s0() throws RemoteException;
}
