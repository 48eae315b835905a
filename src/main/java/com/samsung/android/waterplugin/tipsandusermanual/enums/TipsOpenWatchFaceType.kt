/*
 * Watch-face kinds a tip can open, keyed by actionId 0 and 1.
 */
package com.samsung.android.waterplugin.tipsandusermanual.enums

enum class TipsOpenWatchFaceType(val actionId: Int) {
    PHOTO(0),
    NIGHT_MODE(1),
}
