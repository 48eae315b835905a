/*
 * Request that carries an AKA token back to the server under the 3gppAuthentication method,
 * together with the device identity and the IMSI string. The constructor fills every exposed field
 * except app-token, which stays null. Gson omits null fields unless serializeNulls is enabled, so
 * by default app-token is absent from the JSON.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.nio.charset.StandardCharsets;

public class EapAkaTokenMessage extends RequestBase {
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
    @SerializedName("imsi-eap")
    private String imsiEap;

    @Expose
    @SerializedName("app-token")
    private String appToken;

    @Expose
    @SerializedName("os-type")
    private int osType;

    @Expose
    @SerializedName("aka-token")
    private String akaToken;

    public EapAkaTokenMessage(String akaToken, int messageId, String imsiEap, String deviceId) {
        this.akaToken = akaToken;
        this.deviceName = Build.MODEL;
        this.deviceType = 0x20;
        this.imsiEap = imsiEap;
        this.osType = 0;
        // Encoded through UTF-8 bytes, hex, then base64, like the other RequestBase messages here.
        // The EapPayld, Initial and IpAuth requests use stringToBase64 instead.
        this.deviceId = StrUtils.hexStringToBase64(StrUtils.bytesToHexString(deviceId.getBytes(StandardCharsets.UTF_8)));
        this.messageId = messageId;
        this.method = "3gppAuthentication";
    }

    public String getAkaToken() {
        return this.akaToken;
    }

    /**
     * Returns the encoded form, not the id passed to the constructor.
     */
    public String getDeviceId() {
        return this.deviceId;
    }
}
