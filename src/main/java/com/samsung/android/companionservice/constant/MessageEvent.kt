/*
 * Event codes whose fixed values equal each entry's ordinal position.
 */
package com.samsung.android.companionservice.constant

enum class MessageEvent(val value:Int) {
    LOCALE_CHANGED(0),
    ROAMING_CHANGED(1),
    FEATURE_UPDATE_QUICK_RESPONSES(2)

}
