/*
 * Request of the 3gppAuthentication exchange that carries the device identity and IMSI string, but
 * no challenge response, unlike EapPayldRequest. make validates the inputs and returns the request
 * wrapped in a one-element list. That list is the form RestService.asyncInitialAuthN sends.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import android.os.Build;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class InitialRequest {
    @Expose
    @SerializedName("message-id")
    private int messageId;

    @Expose
    @SerializedName("method")
    private String method = "3gppAuthentication";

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
    @SerializedName("imsi-eap")
    private String imsiEap;

    /**
     * Private, so make is the only way to build one. It base64-encodes the raw device id string
     * and fixes the device type, OS type and name.
     */
    private InitialRequest(final int messageId, final String deviceId, final String imsiEap) {
        this.messageId = messageId;
        this.deviceId = StrUtils.stringToBase64(deviceId);
        this.deviceType = 0x20;
        this.osType = 0;
        this.deviceName = Build.MODEL;
        this.imsiEap = imsiEap;
    }

    /**
     * Example: make(0, id, imsi) succeeds with message-id 0, while make(-2, id, imsi), a null id
     * or a null IMSI throws IllegalArgumentException.
     */
    public static List<InitialRequest> make(final int messageId, @Nullable final String deviceId, @Nullable final String imsiEap) {
        if (messageId < 0) throw new IllegalArgumentException("messageId is null");
        if (deviceId == null) throw new IllegalArgumentException("deviceId is null");
        if (imsiEap == null) throw new IllegalArgumentException("imsiEap is null");
        ArrayList<InitialRequest> request = new ArrayList<>();
        request.add(new InitialRequest(messageId, deviceId, imsiEap));
        return request;
    }
}
