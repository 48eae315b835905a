/*
 * Gson-mapped quick settings notification. Data holds the item list under the JSON key "order",
 * and each Item carries a name, an icon string and added and fixed flags.
 */
package com.samsung.android.companionservice.quickpanel.messages

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.quickpanel.utils.QuickPanelConstant

class QuickPanelItemNotiMsg {
    /**
     * Keys missing from parsed JSON keep these defaults, because the no-argument constructor runs
     * before Gson fills in the keys that are present.
     */
    @SerializedName("reason")
    var reason: Int = 0

    @SerializedName("result")
    var result: Int = 0

    @SerializedName("msgId")
    var msgId: String = QuickPanelConstant.MSG_ID_QUICK_SETTINGS

    /**
     * Defaults to 4, so a message built here is tagged as a notification without setting it.
     */
    @SerializedName("msgType")
    var msgType: Int = QuickPanelConstant.MSG_TYPE_NOTI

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
