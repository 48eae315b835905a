/*
 * Start-alert response body that FMPMessageSender fills and serializes. result defaults to success
 * and reason to unknown until the sender overwrites both.
 */
package com.samsung.android.companionservice.fmp.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
class FMPStartAlertRes {
    @SerializedName("msg_id")
    var msgId = FMPConstants.MSG_ID_FMP_START_ALERT_RES

    @SerializedName("result")
    var result = FMPConstants.RESULT_SUCCESS

    @SerializedName("reason")
    var reason = FMPConstants.FMP_FAILURE_REASON_UNKNOWN
}
