package com.samsung.android.plugin.sharedlib.settings.ui.unit

import android.util.DisplayMetrics
import android.util.TypedValue
import com.samsung.android.plugin.sharedlib.settings.framework.PROCESS_CONTEXT

/**
 * wrapper class for android unit [DisplayMetrics.density].
 */
@JvmInline
value class Dp(val value: Float) {
    /**
     * Converts dp value to device px value.
     */
    fun toPx() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        displayMetrics).toInt()


    /**
     * Read on every call, so toPx follows the current density; toPx truncates, e.g. 10dp at
     * density 2.625 gives 26px.
     */
    private val displayMetrics: DisplayMetrics
        get() = PROCESS_CONTEXT.resources.displayMetrics
}
