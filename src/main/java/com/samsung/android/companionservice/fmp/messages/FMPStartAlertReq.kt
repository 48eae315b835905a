/*
 * Start-alert request body for Gson. Its only field is the msg_id tag, giving
 * {"msg_id":"fmp-startalert-req"}.
 */
package com.samsung.android.companionservice.fmp.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
class FMPStartAlertReq {
    @SerializedName("msg_id")
    var msgId = FMPConstants.MSG_ID_FMP_START_ALERT_REQ
}
