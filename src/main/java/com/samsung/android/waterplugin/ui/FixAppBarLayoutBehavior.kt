package com.samsung.android.waterplugin.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar behavior of the plug-in's screens with an extended (collapsing) title: while it is
 * disabled the app bar neither follows the content's scroll nor takes flings, so it stays as it
 * is; a fling that is still running when the content is touched again is stopped rather than
 * carried on.
 */
class FixAppBarLayoutBehavior : AppBarLayout.Behavior() {
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        stopFlingAtEdge(target, dy, type)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        stopFlingAtEdge(target, dyUnconsumed, type)
    }

    // A fling that reaches the end of the content stops there instead of moving the app bar.
    private fun stopFlingAtEdge(target: View, dy: Int, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH && dy != 0 && !target.canScrollVertically(dy)) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
        }
    }
}
