/*
 * Finish-alert response body for Gson. It carries its msg_id tag and a result flag that defaults
 * to success.
 */
package com.samsung.android.companionservice.fmp.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
class FMPFinishAlertRes {
    @SerializedName("msg_id")
    var msgId = FMPConstants.MSG_ID_FMP_FINISH_ALERT_RES

    @SerializedName("result")
    var result = FMPConstants.RESULT_SUCCESS
}
