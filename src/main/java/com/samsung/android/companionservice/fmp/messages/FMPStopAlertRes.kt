/*
 * Stop-alert response body that FMPMessageSender fills with the caller's result. Unlike the
 * start-alert response, it has no reason field.
 */
package com.samsung.android.companionservice.fmp.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
class FMPStopAlertRes {
    @SerializedName("msg_id")
    var msgId = FMPConstants.MSG_ID_FMP_STOP_ALERT_RES

    @SerializedName("result")
    var result = FMPConstants.RESULT_SUCCESS
}
