/*
 * Process-wide holder of the current watch-face ordering, shared by any code that reads or assigns
 * it.
 */
package com.samsung.android.waterplugin.watchface.common.util

import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType

object SharedData {
    var watchFacesOrderByCustom = WatchFaceOrderType(true, null)
}
