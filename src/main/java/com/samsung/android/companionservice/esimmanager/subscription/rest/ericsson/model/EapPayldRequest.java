/*
 * Body for the step that answers an AKA challenge: the device identity, the IMSI string and the
 * challenge response, sent under method 3gppAuthentication. Instances come only from make, which
 * rejects bad arguments and wraps the single request in a new list. That list is the form
 * RestService.asyncEapPayldAuthN accepts.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.ericsson.model;

import android.os.Build;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.companionservice.esimmanager.subscription.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class EapPayldRequest {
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

    @Expose
    @SerializedName("aka-challenge-rsp")
    private String akaChallengeRsp;

    /**
     * Here the device id is base64-encoded with stringToBase64. Device type, OS type and device
     * name get the same fixed values as in the other request bodies.
     */
    private EapPayldRequest(final int messageId, final String deviceId, final String imsiEap, final String akaChallengeRsp) {
        this.messageId = messageId;
        this.deviceId = StrUtils.stringToBase64(deviceId);
        this.deviceType = 0x20;
        this.osType = 0;
        this.deviceName = Build.MODEL;
        this.imsiEap = imsiEap;
        this.akaChallengeRsp = akaChallengeRsp;
    }

    /**
     * Returns a mutable list holding exactly one request, and all checks run before anything is
     * built. Example: make(3, id, imsi, rsp) gives a one-element list whose message-id is 3.
     * make(-1, id, imsi, rsp) throws IllegalArgumentException, while messageId 0 is accepted.
     */
    public static List<EapPayldRequest> make(final int messageId, @Nullable final String deviceId, @Nullable final String imsiEap, @Nullable final String akaChallengeRsp) {
        if (messageId < 0) throw new IllegalArgumentException("messageId is null");
        if (deviceId == null) throw new IllegalArgumentException("deviceId is null");
        if (imsiEap == null) throw new IllegalArgumentException("imsiEap is null");
        if (akaChallengeRsp == null) throw new IllegalArgumentException("akaChallengeRsp is null");
        ArrayList<EapPayldRequest> request = new ArrayList<>();
        request.add(new EapPayldRequest(messageId, deviceId, imsiEap, akaChallengeRsp));
        return request;
    }
}
