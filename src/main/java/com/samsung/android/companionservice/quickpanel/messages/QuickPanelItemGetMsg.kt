/*
 * Gson-mapped request for the quick settings item list; it differs from the icon request only in
 * its msgId, and its empty data field serializes as {}.
 */
package com.samsung.android.companionservice.quickpanel.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelConstant

class QuickPanelItemGetMsg {
    @SerializedName("msgType")
    var msgType: Int = 0

    @SerializedName("msgId")
    var msgId: String = QuickPanelConstant.MSG_ID_QUICK_SETTINGS

    @SerializedName("data")
    var reqData: Any = Object()
}
