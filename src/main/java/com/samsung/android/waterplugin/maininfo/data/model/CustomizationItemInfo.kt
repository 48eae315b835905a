/*
 * Mutable holder for a customization item's title, spoken text and update flag, plus fixed
 * category ids.
 */
package com.samsung.android.waterplugin.maininfo.data.model

class CustomizationItemInfo(titleText: String = "", ttsText: String = "", isUpdatable: Boolean = false) {
    enum class CustomItemCategory(@get:JvmName("idValue") val id: Int) {
        WATCH_FACE(0),
        APPS_SCREEN(1),
        TILES(2),
        QUICK_PANEL(3);

        /**
         * The getter is renamed to idValue so this explicit getId can exist without a JVM
         * signature clash.
         */
        fun getId(): Int = id
    }

    var titleText: String = titleText
    var ttsText: String = ttsText
    var isUpdatable: Boolean = isUpdatable
}
