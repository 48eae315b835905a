/*
 * Builds the ordered batch sent to ask for service entitlement status. make may put a token entry
 * first, then adds a serviceEntitlementStatus request. That request encodes the device id through
 * a hex step and asks only about the "esim" service. Callers receive the mixed List<RequestBase>.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.TokenType;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ServiceEntitlementStatusRequest extends RequestBase {
    @Expose
    @SerializedName("method")
    private String method = "serviceEntitlementStatus";
    @Expose
    @SerializedName("message-id")
    private int messageId = 1231;
    @Expose
    @SerializedName("device-id")
    private String deviceId;
    @Expose
    @SerializedName("service-list")
    private List<String> serviceList = new ArrayList<>();

    /**
     * deviceId must not be null here. make enforces this before the constructor is called.
     */
    private ServiceEntitlementStatusRequest(@NonNull String deviceId) {
        // The id is encoded in two steps: its UTF-8 bytes become a hex string through
        // StrUtils.bytesToHexString, and that hex text is then passed to
        // StrUtils.hexStringToBase64. This path differs from RegisteredDevicesRequest, which calls
        // stringToBase64 directly.
        byte[] deviceBytes = deviceId.getBytes(StandardCharsets.UTF_8);
        String s = StrUtils.bytesToHexString(deviceBytes);
        this.deviceId = StrUtils.hexStringToBase64(s);
        // Each request built here lists exactly one service, "esim".
        serviceList.add("esim");
    }

    /**
     * This works like RegisteredDevicesRequest.make. With AUTH_TOKEN's ordinal the result is
     * [token, request], and with any other value it is only [request].
     */
    public static List<RequestBase> make(int tokenType, @Nullable RequestBase token,
                                         @Nullable String deviceId) {

        if (deviceId == null) {
            throw new IllegalArgumentException("deviceId is null");
        }

        List<RequestBase> requests = new ArrayList<>();
        if (tokenType == TokenType.AUTH_TOKEN.ordinal() || tokenType == TokenType.OAUTH_2.ordinal()) {
            requests.add(token);
        }

        ServiceEntitlementStatusRequest serviceEntitlementStatusRequest = new ServiceEntitlementStatusRequest(deviceId);
        requests.add(serviceEntitlementStatusRequest);
        return requests;
    }
}
