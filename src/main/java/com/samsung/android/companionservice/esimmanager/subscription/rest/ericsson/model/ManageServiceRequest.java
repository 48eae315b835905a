/*
 * Builds the manageService call. make checks the identifiers, attaches a new EsimDevice to the
 * caller's ServiceItem, and returns the request list, led by an auth-token message for some token
 * types. The request always carries operation 0 and method manageService, with the device id
 * encoded as UTF-8 bytes, then hex, then base64.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.TokenType;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ManageServiceRequest extends RequestBase {
    @Expose
    @SerializedName("message-id")
    private int messageId;

    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("device-id")
    private String deviceId;

    @Expose
    @SerializedName("operation")
    private int operation;

    @Expose
    @SerializedName("service-item")
    private ServiceItem serviceItem;

    /**
     * Private, so instances come only from make, after the EsimDevice has been attached to the
     * service item.
     */
    private ManageServiceRequest(int messageId, String deviceId, ServiceItem serviceItem) {
        this.messageId = messageId;
        this.method = "manageService";
        this.deviceId = StrUtils.hexStringToBase64(StrUtils.bytesToHexString(deviceId.getBytes(StandardCharsets.UTF_8)));
        this.operation = 0;
        this.serviceItem = serviceItem;
    }

    public static List<RequestBase> make(
            final int tokenType,
            @Nullable final RequestBase authTokenMessage,
            final int messageId,
            @Nullable final String deviceId,
            @Nullable final String eid,
            @Nullable final String imei,
            @Nullable final List<String> installedIccids,
            @Nullable final ServiceItem serviceItem)
    {
        // messageId 0 passes here, unlike ManagePushTokenRequest.make, which requires at least 1.
        // installedIccids is not checked and is stored as given.
        if (messageId < 0) throw new IllegalArgumentException("messageId is null");
        if (deviceId == null) throw new IllegalArgumentException("deviceId is null");
        if (eid == null) throw new IllegalArgumentException("eid is null");
        if (imei == null) throw new IllegalArgumentException("imei is null");
        // Calls setEsimDevice on the caller's own ServiceItem with a new EsimDevice that has fixed
        // device-type and device-name strings and mode 1, so the caller's object now refers to
        // that device.
        serviceItem.setEsimDevice(new EsimDevice(eid, "Samsung Gear", "eSIM's gear", imei, installedIccids, 1));
        ArrayList<RequestBase> request = new ArrayList<>();
        // Same rule as for push tokens: only the AUTH_TOKEN and OAUTH_2 ordinals put the auth
        // message ahead of the request. Any other type gives a one-element list.
        if(tokenType == TokenType.AUTH_TOKEN.ordinal() || tokenType == TokenType.OAUTH_2.ordinal()) {
            request.add(authTokenMessage);
        }
        request.add(new ManageServiceRequest(messageId, deviceId, serviceItem));
        return request;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public String getMethod() {
        return this.method;
    }

    public int getOperation() {
        return this.operation;
    }

    public ServiceItem getServiceItem() {
        return this.serviceItem;
    }
}
