/*
 * Holiday promotion availability checks; both functions return false for any input, so callers
 * always see the promotion as unavailable.
 */
package com.samsung.android.waterplugin.watchface.common.util

object WatchfacePromotionUtil {
    private val TAG = WatchfacePromotionUtil::class.java.simpleName

    @JvmStatic
    fun isHoliday2022PromotionAvailable(deviceId: String): Boolean {
        return false
    }

    @JvmStatic
    fun isAvailableDateForHoliday2022(): Boolean {
        return false
    }

}
