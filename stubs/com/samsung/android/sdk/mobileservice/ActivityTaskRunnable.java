// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the names the shrunk build gave
// it. Only the members the code calls. No agent runs here, so no binding to its services is made.
// ActivityTaskRunnable: told when a service binding (DataSourceKey) connects or disconnects.
package com.samsung.android.sdk.mobileservice;

public interface ActivityTaskRunnable {
    void onConnectionChanged(DataSourceKey binding, boolean connected);
}
