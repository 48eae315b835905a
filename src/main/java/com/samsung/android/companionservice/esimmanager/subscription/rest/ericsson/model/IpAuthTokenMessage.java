/*
 * Request that returns an IpAuthResponse's app-token to the server under 3gppAuthentication,
 * reusing that response's message id. The fixed device fields are set as in the other messages,
 * and the device id is encoded as UTF-8 bytes, then hex, then base64.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.nio.charset.StandardCharsets;

public class IpAuthTokenMessage extends RequestBase {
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
    @SerializedName("device-name")
    private String deviceName;

    @Expose
    @SerializedName("device-type")
    private int deviceType;

    @Expose
    @SerializedName("os-type")
    private int osType;

    @Expose
    @SerializedName("app-token")
    private String appToken;

    /**
     * Both arguments are dereferenced, so a null response or a null deviceId throws
     * NullPointerException. A response without app-token yields a null appToken.
     */
    public IpAuthTokenMessage(IpAuthResponse ipAuthResponse, String deviceId) {
        this.appToken = ipAuthResponse.getAppToken();
        this.deviceName = Build.MODEL;
        this.deviceType = 0x20;
        this.osType = 0;
        this.deviceId = StrUtils.hexStringToBase64(StrUtils.bytesToHexString(deviceId.getBytes(StandardCharsets.UTF_8)));
        this.messageId = ipAuthResponse.getMessageId();
        this.method = "3gppAuthentication";
    }
}
