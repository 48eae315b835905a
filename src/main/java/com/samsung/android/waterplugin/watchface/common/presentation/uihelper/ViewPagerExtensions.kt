/*
 * Makes a ViewPager2 need a longer drag before it starts paging by raising the touch slop of its
 * inner RecyclerView.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.uihelper

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.reduceDragSensitivity() {
    // Reaches private fields by name; getDeclaredField throws NoSuchFieldException if a field is
    // absent.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this@reduceDragSensitivity) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.run {
        isAccessible = true
        // The slop is scaled by 2.5, so 16 px becomes 40 px. Each call scales it again, so a
        // second call gives 100.
        val touchSlop = get(recyclerView) as Int
        set(recyclerView, (touchSlop * 2.5f).toInt())
    }
}
