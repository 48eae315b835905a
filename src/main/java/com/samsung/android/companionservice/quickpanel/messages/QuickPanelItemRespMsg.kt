/*
 * Gson-mapped quick settings response with the same item layout as the notification message: the
 * items sit under "order", and each has a name, an icon string and added and fixed flags.
 */
package com.samsung.android.companionservice.quickpanel.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelConstant

class QuickPanelItemRespMsg {
    /**
     * Defaults to 0, the value of MSG_TYPE_GET, not MSG_TYPE_RESP; a parsed message takes whatever
     * msgType its JSON carries.
     */
    @SerializedName("msgType")
    var msgType: Int = 0

    @SerializedName("reason")
    var reason: Int = 0

    @SerializedName("result")
    var result: Int = 0

    @SerializedName("msgId")
    var msgId: String = QuickPanelConstant.MSG_ID_QUICK_SETTINGS

    @SerializedName("deviceId")
    var deviceId: String = ""

    @SerializedName("data")
    var data: Data = Data()

    class Data {
        @SerializedName("order")
        var items: ArrayList<Item> = ArrayList<Item>()

        class Item {
            @SerializedName(QuickPanelConstant.QUICK_PANEL_KEY_NAME)
            var itemName: String = ""

            @SerializedName("quickSettingIcon")
            var imgWhileUsed: String = ""

            @SerializedName("added")
            var isAdded: Boolean = false

            @SerializedName("fixed")
            var isFixed: Boolean = false

        }
    }
}
