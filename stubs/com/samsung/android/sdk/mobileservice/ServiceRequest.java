// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the names the shrunk build gave
// it. Only the members the code calls. No agent runs here, so no binding to its services is made.
// ServiceRequest: an API's request for one of the agent's services.
package com.samsung.android.sdk.mobileservice;

public final class ServiceRequest {
    public final String apiName;
    public final String serviceName;

    public ServiceRequest(String apiName, String serviceName) {
        this.apiName = apiName;
        this.serviceName = serviceName;
    }
}
