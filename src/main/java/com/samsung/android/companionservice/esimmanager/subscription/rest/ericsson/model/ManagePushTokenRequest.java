/*
 * Builds the managePushToken call for the esim service. make validates its inputs and returns a
 * list in which an auth-token message, for the token types that need one, precedes the push-token
 * request. The constructor encodes the device id and fixes the method and service name, and the
 * getters return the stored values.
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

public class ManagePushTokenRequest extends RequestBase {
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
    @SerializedName("service-name")
    private String serviceName;

    @Expose
    @SerializedName("operation")
    private int operation;

    @Expose
    @SerializedName("push-token")
    private String pushToken;

    /**
     * Public, unlike the constructors of the other make-based requests, so callers can build one
     * without make's checks. The device id is encoded as UTF-8 bytes, then hex, then base64.
     */
    public ManagePushTokenRequest(int messageId, String deviceId, int operation, String pushToken) {
        this.messageId = messageId;
        this.method = "managePushToken";
        this.deviceId = StrUtils.hexStringToBase64(StrUtils.bytesToHexString(deviceId.getBytes(StandardCharsets.UTF_8)));
        this.serviceName = "esim";
        this.operation = operation;
        this.pushToken = pushToken;
    }

    /**
     * Validation here is stricter than in the other builders: messageId must be at least 1 and
     * operation exactly 0 or 1, each failure throwing IllegalArgumentException. Example:
     * make(AUTH_TOKEN.ordinal(), auth, 5, id, 1, tok) returns two entries, [auth, request]. Any
     * other tokenType returns just [request], and a messageId of 0 throws.
     */
    public static List<RequestBase> make(final int tokenType, @Nullable final RequestBase authTokenMessage, final int messageId, @Nullable final String deviceId, final int operation, @Nullable final String pushToken) throws IllegalArgumentException {
        if (messageId <= 0)
            throw new IllegalArgumentException(unnamed.StringConcat.concat(messageId, "messageId is "));
        if (deviceId == null)
            throw new IllegalArgumentException("deviceId is null");
        if (operation < 0 || operation > 1)
            throw new IllegalArgumentException(unnamed.StringConcat.concat(operation, "operation is "));
        if (pushToken == null)
            throw new IllegalArgumentException("pushToken is null");
        ArrayList<RequestBase> request = new ArrayList<>();
        // tokenType is compared with TokenType ordinals, so callers must pass ordinal() values.
        // The auth message is added first so that it precedes the request in the list sent.
        if(tokenType == TokenType.AUTH_TOKEN.ordinal() || tokenType == TokenType.OAUTH_2.ordinal()) {
            request.add(authTokenMessage);
        }
        request.add(new ManagePushTokenRequest(messageId, deviceId, operation, pushToken));
        return request;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMethod() {
        return method;
    }

    public int getOperation() {
        return operation;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getServiceName() {
        return serviceName;
    }
}
