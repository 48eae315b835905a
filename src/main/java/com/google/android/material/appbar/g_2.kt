package com.google.android.material.appbar

/**
 * Minified helpers of the extended app bar: i and j set its collapsed and expanded heights in
 * pixels.
 */

/** The height that stays when the bar is scrolled away (its first child's minimum height). */
fun AppBarLayout.i(collapsedHeight: Float) {
    val height = collapsedHeight.toInt()
    val child = getChildAt(0) ?: return
    // Called on every layout pass, so only a change asks for a new layout.
    if (child.minimumHeight != height) {
        child.minimumHeight = height
    }
}

/** The height of the bar when it is fully expanded. */
fun AppBarLayout.j(expandedHeight: Int) {
    val params = layoutParams ?: return
    if (params.height != expandedHeight) {
        params.height = expandedHeight
        layoutParams = params
    }
}
