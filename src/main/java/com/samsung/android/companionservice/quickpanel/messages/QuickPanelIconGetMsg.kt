/*
 * Gson-mapped request for quick settings icons; msgType 0 matches MSG_TYPE_GET, and the plain
 * Object in reqData serializes as an empty "data" object.
 */
package com.samsung.android.companionservice.quickpanel.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelConstant

class QuickPanelIconGetMsg {
    @SerializedName("msgType")
    var msgType: Int = 0

    @SerializedName("msgId")
    var msgId: String = QuickPanelConstant.MSG_ID_QUICK_SETTINGS_ICON

    @SerializedName("data")
    var reqData: Any = Object()
}
