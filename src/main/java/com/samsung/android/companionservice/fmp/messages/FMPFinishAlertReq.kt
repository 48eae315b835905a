/*
 * Finish-alert request body serialized by Gson. msg_id names the message, and type defaults to
 * found_device unless the sender overwrites it.
 */
package com.samsung.android.companionservice.fmp.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
class FMPFinishAlertReq {
    @SerializedName("msg_id")
    var msgId = FMPConstants.MSG_ID_FMP_FINISH_ALERT_REQ

    @SerializedName("type")
    var type = FMPConstants.FMP_FINISH_ALERT_TYPE_FOUND_DEVICE
}
