/*
 * Holds a request for the SOS settings that sends only msgid, requestid and deviceid through Gson.
 */
package com.samsung.android.companionservice.aidl.sos

import com.google.gson.annotations.SerializedName

class SOSMsgGetSosSettingsReq {
    @SerializedName("msgid")
    var msgId: String = "sos-getsossettings-req"

    /**
     * Defaults to a fixed nonzero id, whereas every other message class here starts at 0.
     */
    @SerializedName("requestid")
    var requestId: Int = 378724964

    @SerializedName("deviceid")
    var deviceId: String = ""
}
