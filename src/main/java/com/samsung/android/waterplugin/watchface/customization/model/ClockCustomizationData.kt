/*
 * Mutable holder for one watch face's customization state: its identity fields, custom settings,
 * user style settings, and complications keyed by string.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import com.samsung.android.companionservice.aidl.watchface.ClockCustomSettingData
import com.samsung.android.companionservice.aidl.watchface.editor.WFUserStyleSetting

data class ClockCustomizationData(
    var packageName: String = "",
    var className: String = "",
    var favouriteId: Int = 0,
    var appVersion: Long = -1,
    var watchfaceType: String = "",
    var customSettingData: ClockCustomSettingData = ClockCustomSettingData(),
    var userStyleSettingList: ArrayList<WFUserStyleSetting> = arrayListOf(),
    var complicationListMap: LinkedHashMap<String, ComplicationData> = linkedMapOf()
)
