package com.samsung.android.waterplugin.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behaviour that the screens can switch off: while disabled the app bar neither starts
 * nested scrolls nor takes touches, so it stays as it is (collapsed or expanded) when the screen
 * content scrolls.
 */
class FixAppBarLayoutBehavior : AppBarLayout.Behavior {
    private var enabled = true

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View,
        nestedScrollAxes: Int, type: Int
    ): Boolean = enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean =
        enabled && super.onInterceptTouchEvent(parent, child, ev)

    override fun onTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean =
        enabled && super.onTouchEvent(parent, child, ev)
}
