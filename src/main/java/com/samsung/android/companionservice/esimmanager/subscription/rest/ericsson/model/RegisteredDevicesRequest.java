/*
 * Builds the ordered batch of objects sent to list the registered devices. make optionally puts a
 * token entry first, then adds one registeredDevices request carrying an encoded device id and an
 * EID list. The caller receives a List<RequestBase> that mixes both kinds of entry.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.auth.data.TokenType;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisteredDevicesRequest extends RequestBase {
    @Expose
    @SerializedName("method")
    private String method = "registeredDevices";
    /**
     * A fixed message id, which differs from the 1231 used by the entitlement-status request.
     */
    @Expose
    @SerializedName("message-id")
    private int messageId = 1232;
    @Expose
    @SerializedName("device-id")
    private String deviceId;
    @Expose
    @SerializedName("eid-list")
    private List<String> eidList = new ArrayList<>();

    private RegisteredDevicesRequest(@Nullable String deviceId, @Nullable List<String> eids) {
        // The raw device id is not sent as it is; it is passed through StrUtils.stringToBase64
        // first.
        this.deviceId = StrUtils.stringToBase64(deviceId);
        // This replaces the default empty list, so a null eids leaves the field null. Gson's
        // default settings then leave the key out.
        this.eidList = eids;
    }

    /**
     * Only deviceId is checked for null. For example, with OAUTH_2's ordinal the result is [token,
     * request], and with any other value it is just [request].
     */
    public static List<RequestBase> make(int tokenType, @Nullable RequestBase token,
                                         @Nullable String deviceId, @Nullable List<String> eids) {

        if (deviceId == null) {
            throw new IllegalArgumentException("deviceId is null");
        }

        List<RequestBase> requests = new ArrayList<>();
        // The check compares against ordinals, so reordering the TokenType constants changes which
        // int values put a token in the batch.
        if (tokenType == TokenType.AUTH_TOKEN.ordinal() || tokenType == TokenType.OAUTH_2.ordinal()) {
            requests.add(token);
        }

        RegisteredDevicesRequest registeredDevicesRequest = new RegisteredDevicesRequest(deviceId, eids);
        requests.add(registeredDevicesRequest);

        return requests;
    }
}
