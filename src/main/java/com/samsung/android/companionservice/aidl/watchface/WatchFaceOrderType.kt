/*
 * Holds the watch face sort setting as a recents flag plus an optional explicit type name. Only
 * these two constructor fields are parceled, and orderType and orderTypeBoolean are derived views
 * over them.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchFaceOrderType(var isWatchSortByRecentsEnabled: Boolean = false, var WatchFaceOrderType: String? = null):
    Parcelable {

    override fun toString(): String {
        return "isRecent : $isWatchSortByRecentsEnabled, orderType : $WatchFaceOrderType"
    }

    // An explicit order type wins; otherwise it is derived from the recents flag
    @IgnoredOnParcel
    var orderType: String
        get() {
            return if (WatchFaceOrderType.isNullOrEmpty()) {
                if (isWatchSortByRecentsEnabled) "recent" else "custom"
            } else {
                WatchFaceOrderType!!
            }
        }
        set(type) {
            WatchFaceOrderType = type
        }

    @IgnoredOnParcel
    var orderTypeBoolean: Boolean
        get() {
            // When a type name is set, the result is true only for "recent". In that case the
            // setter, which changes only the flag, has no effect on what this returns.
            return if (WatchFaceOrderType.isNullOrEmpty()) {
                isWatchSortByRecentsEnabled
            } else {
                WatchFaceOrderType == "recent"
            }
        }
        set(type) {
            isWatchSortByRecentsEnabled = type
        }
}
