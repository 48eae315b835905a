/*
 * Mutable display model for a home settings row: icon, texts, badge and update flags, kids name
 * and jump destination.
 */
package com.samsung.android.waterplugin.maininfo.data.model

class HomeSettingItemInfo(iconId: Int = 0, titleText: String = "", subText: String = "") {

    /**
     * Each category maps to a fixed id, 0 to 3.
     */
    enum class SettingsItemCategory(@get:JvmName("idValue") val id: Int) {
        WATCH_SETTINGS(0),
        FIND_MY_WATCH(1),
        TIPS(2),
        STORE(3);

        fun getId(): Int = id
    }

    var iconId: Int = iconId
    var titleText: String = titleText
    var subText: String = subText
    var isRequiredToShowBadge: Boolean = false
    var isUpdatableFota: Boolean = false
    var kidsName: String = ""
    /**
     * Defaults to ToDefaultFmw, but callers may set null.
     */
    var fmwJumpingDestination: FmwJumpingDestination? = FmwJumpingDestination.ToDefaultFmw
}
