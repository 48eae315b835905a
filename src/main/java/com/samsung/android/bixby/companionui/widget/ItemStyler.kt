package com.samsung.android.bixby.companionui.widget

import android.view.View
import android.view.ViewGroup
import kotlin.math.roundToInt

/**
 * Styles the rows of an UtteranceListView. A styler with actionable decoration gives each row its
 * background (backgroundResId, when set); rows after the first are spaced spacingDp apart.
 * Subclasses add their colours, corners and insets on top.
 */
open class ItemStyler(val actionableDecoration: Boolean) {
    var backgroundResId: Int = 0
    var spacingDp: Int = 0

    fun applyItemStyle(item: View, iconViewId: Int, textViewId: Int, isFirst: Boolean, isLast: Boolean) {
        styleItem(item, iconViewId, textViewId, isFirst, isLast)
    }

    fun applyContainerStyle(view: UtteranceListView) {
        styleList(view)
    }

    open fun styleItem(view: View, iconViewId: Int, textViewId: Int, isFirst: Boolean, isLast: Boolean) {
        if (actionableDecoration && backgroundResId != 0) {
            view.setBackgroundResource(backgroundResId)
        }
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = if (isFirst) 0 else toMargin(spacingDp, view)
            view.layoutParams = it
        }
    }

    open fun styleList(view: UtteranceListView) {
    }

    /** dp to pixels of the view's display. */
    protected fun toMargin(dp: Int, view: View): Int =
        (dp * view.resources.displayMetrics.density).roundToInt()
}
