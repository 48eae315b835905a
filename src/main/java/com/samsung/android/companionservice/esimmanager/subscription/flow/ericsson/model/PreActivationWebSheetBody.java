/*
 * Gson request body that pairs a websheet session token with a nested device record. The record's
 * fields appear in the JSON under the esim-device-active key.
 */
package com.samsung.android.companionservice.esimmanager.subscription.flow.ericsson.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreActivationWebSheetBody {

    @Expose
    @SerializedName("websheet-session-token")
    private String mWebSheetToken;

    @Expose
    @SerializedName("esim-device-active")
    private EsimDeviceActive esimDeviceActive;

    /**
     * Every argument after the token is passed straight to EsimDeviceActive in the same order. eid
     * and imei are both Strings, so swapping them compiles.
     */
    public PreActivationWebSheetBody(String token, String eid, String imei, List<String> installedIccids, String deviceName) {
        mWebSheetToken = token;
        esimDeviceActive = new EsimDeviceActive(eid, imei, installedIccids, deviceName);
    }
}
