/*
 * Request body for the authorizeDevice method, serialized by Gson through its @Expose fields under
 * hyphenated JSON names. The device name, device type and OS type take fixed defaults, and the
 * constructor always sets message id 1.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.nio.charset.StandardCharsets;

public class AuthorizeDeviceMessage extends RequestBase {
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
    private String deviceName = Build.MODEL;

    @Expose
    @SerializedName("device-type")
    private int deviceType = 0x20;

    @Expose
    @SerializedName("os-type")
    private int osType = 0;

    /**
     * The device id is turned into UTF-8 bytes, then hex, then base64 by StrUtils; a null deviceId
     * throws NullPointerException at getBytes.
     */
    public AuthorizeDeviceMessage(String deviceId) {
        this.deviceId = StrUtils.hexStringToBase64(StrUtils.bytesToHexString(deviceId.getBytes(StandardCharsets.UTF_8)));
        this.messageId = 1;
        this.method = "authorizeDevice";
    }
}
