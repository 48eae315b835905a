/*
 * Gson model for a manage-service reply. It adds a service instance and a websheet session token
 * to the message id, response code and challenge that it inherits from ResponseBase.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManageServiceResponse extends ResponseBase {
    @Expose
    @SerializedName("service-instance")
    private ServiceInstance serviceInstance;
    @Expose
    @SerializedName("websheet-session-token")
    private String webSheetSessionToken;

    public ServiceInstance getServiceInstance() {
        return serviceInstance;
    }

    public String getWebSheetSessionToken() {
        return webSheetSessionToken;
    }

    /**
     * Returns true only when a token arrived with at least one character, so a missing field and
     * an empty string both count as no token.
     */
    public boolean hasWebSheetSessionToken() {
        return webSheetSessionToken != null && !webSheetSessionToken.isEmpty();
    }
}
