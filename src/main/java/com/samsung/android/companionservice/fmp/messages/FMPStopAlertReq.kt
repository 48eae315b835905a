/*
 * Stop-alert request body for Gson. It holds only the msg_id tag, so its JSON is
 * {"msg_id":"fmp-stopalert-req"}.
 */
package com.samsung.android.companionservice.fmp.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
class FMPStopAlertReq {
    @SerializedName("msg_id")
    var msgId = FMPConstants.MSG_ID_FMP_STOP_ALERT_REQ
}
