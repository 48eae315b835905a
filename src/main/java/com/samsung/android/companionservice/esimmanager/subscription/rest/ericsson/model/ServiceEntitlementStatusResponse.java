/*
 * Gson model for the entitlement-status reply. It adds the list of per-service entitlements and a
 * notifications flag to the base fields.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceEntitlementStatusResponse extends ResponseBase {
    /**
     * The list is null, not empty, when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("service-entitlement")
    private List<ServiceEntitlement> serviceEntitlements;
    /**
     * Defaults to false when the key is missing.
     */
    @Expose
    @SerializedName("enable-notifications")
    private boolean enableNotifications;

    public ServiceEntitlementStatusResponse() {

    }

    public List<ServiceEntitlement> getServiceEntitlements() {
        return serviceEntitlements;
    }

    public boolean isEnableNotifications() {
        return enableNotifications;
    }
}
