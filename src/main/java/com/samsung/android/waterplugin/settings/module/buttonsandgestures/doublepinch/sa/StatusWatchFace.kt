/*
 * Converts a watch-face on/off flag and selected option into a short saValue code, or null.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.sa

class StatusWatchFace(val on: Boolean?, val selected: String?) {
    fun toSaValue(): String? {
        return when {
            on == false -> "a"
            // Only these two selected values map when on; any other selection, or a null flag,
            // gives null.
            on == true && selected == "navi_noti" -> "b"
            on == true && selected == "navi_tile" -> "c"
            else -> null
        }
    }
}
