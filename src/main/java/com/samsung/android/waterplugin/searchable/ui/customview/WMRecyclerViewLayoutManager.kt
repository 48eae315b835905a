/*
 * A LinearLayoutManager whose scrolling can be switched off. Each can-scroll check needs the
 * enabled flag, the matching orientation and the base class's own answer. For example, a vertical
 * manager never scrolls horizontally.
 */
package com.samsung.android.waterplugin.searchable.ui.customview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

internal class WMRecyclerViewLayoutManager(
    context: Context,
    private var isScrollEnabled: Boolean,
    private val orientation: Int,
    isReverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, isReverseLayout) {

    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled && orientation == HORIZONTAL && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled && orientation == VERTICAL && super.canScrollVertically()
    }

    /**
     * The new flag takes effect on the next can-scroll check the RecyclerView makes.
     */
    fun setScrollEnabled(isScrollEnabled: Boolean) {
        this.isScrollEnabled = isScrollEnabled
        canScrollVertically()
        canScrollHorizontally()
    }
}
