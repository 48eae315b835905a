/*
 * Request body for 3gppAuthentication that carries only the device identity and the fixed device
 * fields, with no IMSI or challenge data. make checks its inputs and returns the request in a
 * one-element list for RestService.asyncIpAuthRequest.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import android.os.Build;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class IpAuthRequest {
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

    private IpAuthRequest(final int messageId, final String deviceId) {
        this.messageId = messageId;
        this.deviceId = StrUtils.stringToBase64(deviceId);
        this.deviceType = 0x20;
        this.osType = 0;
        this.deviceName = Build.MODEL;
    }

    /**
     * messageId 0 passes. A negative id or a null deviceId throws IllegalArgumentException before
     * the device id is encoded.
     */
    public static List<IpAuthRequest> make(final int messageId, @Nullable final String deviceId) {
        if (messageId < 0) throw new IllegalArgumentException("messageId is null");
        if (deviceId == null) throw new IllegalArgumentException("deviceId is null");
        ArrayList<IpAuthRequest> request = new ArrayList<>();
        request.add(new IpAuthRequest(messageId, deviceId));
        return request;
    }
}
