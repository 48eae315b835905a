/*
 * Converts between pixels and density-independent pixels by the display density, which defaults to
 * the system metrics.
 */
package com.samsung.android.companionapps.bixby.ext

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.annotation.Dimension

@Dimension(unit = Dimension.DP)
fun Number.pxToDp(metrics: DisplayMetrics = Resources.getSystem().displayMetrics): Float {
    // For example, at density 2.0, 10 px gives 5 dp.
    return toFloat() / metrics.density
}

@Dimension(unit = Dimension.PX)
fun Number.dpToPx(metrics: DisplayMetrics = Resources.getSystem().displayMetrics): Float {
    return toFloat() * metrics.density
}
