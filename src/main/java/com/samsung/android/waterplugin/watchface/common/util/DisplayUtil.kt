package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import android.util.DisplayMetrics

object DisplayUtil {

    private val TAG = DisplayUtil::class.java.simpleName
    /**
     * Get display size.
     *
     * @return the display width in dp
     */
    fun getDisPlaySize(context: Context): Float {
        val displayMetrics = getDisplayMetrics(context)
        // Pixels divided by density gives dp, for example 450 px at density 2.0 is 225 dp. Only
        // the width is used.
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        WFLog.i(TAG, "getDisPlaySize()::$screenWidthDp")
        return screenWidthDp
    }

    /**
     * Get display metrics.
     *
     * @return the display metrics
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }
}
