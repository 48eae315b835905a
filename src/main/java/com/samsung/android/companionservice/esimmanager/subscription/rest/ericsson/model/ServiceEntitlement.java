/*
 * Gson model for one service's entitlement status in a ServiceEntitlementStatusResponse. Its flags
 * and URLs come in pairs. The management-websheet flag goes with managementWebsheetUrl, and the
 * pre-activation flag goes with websheetPreActivationUrl.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceEntitlement {
    /**
     * A JSON int, kept as received; no meaning is given to its values here.
     */
    @Expose
    @SerializedName("entitlement-status")
    private int entitlementStatus;
    @Expose
    @SerializedName("management-websheet")
    private boolean managementWebsheet;
    @Expose
    @SerializedName("service-name")
    private String serviceName;
    /**
     * directTransfer, displayName and visible are filled by Gson but have no getter in this class.
     */
    @Expose
    @SerializedName("direct-transfer")
    private boolean directTransfer;
    @Expose
    @SerializedName("display-name")
    private String displayName;
    @Expose
    @SerializedName("visible")
    private boolean visible;
    @Expose
    @SerializedName("tc-url")
    private String tcUrl;
    @Expose
    @SerializedName("management-websheet-url")
    private String managementWebsheetUrl;
    /**
     * The JSON key is "websheet-pre-activation". The Java name only changes the case of the S in
     * "Sheet".
     */
    @Expose
    @SerializedName("websheet-pre-activation")
    private boolean webSheetPreActivation;
    @Expose
    @SerializedName("websheet-pre-activation-url")
    private String websheetPreActivationUrl;

    /**
     * A no-argument constructor, so Gson can create the object and then set the fields by
     * reflection.
     */
    public ServiceEntitlement() {

    }

    public int getEntitlementStatus() {
        return entitlementStatus;
    }

    public String getManagementWebsheetUrl() {
        return managementWebsheetUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTcUrl() {
        return tcUrl;
    }

    public String getWebsheetPreActivationUrl() {
        return websheetPreActivationUrl;
    }

    public boolean isManagementWebsheet() {
        return managementWebsheet;
    }

    public boolean isWebSheetPreActivation() {
        return webSheetPreActivation;
    }
}
