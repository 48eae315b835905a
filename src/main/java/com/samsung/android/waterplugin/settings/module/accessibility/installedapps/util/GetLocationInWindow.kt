package com.samsung.android.waterplugin.settings.module.accessibility.installedapps.util

import android.graphics.Point
import android.view.View

/**
 * @return A non-null Point representing x and y coordinate of the View.
 * [View.getLocationInWindow]
 */
fun View.getLocationInWindow(): Point {
    // The platform call writes x into index 0 and y into index 1.
    val location = IntArray(2)
    getLocationInWindow(location)
    return Point(location[0], location[1])
}
