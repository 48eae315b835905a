package com.samsung.android.bixby.companionui.widget.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Staggered grid of cards (the layout manager the discovery adapter and the spacing decorations
 * read) whose column count a subclass reads from resources, so it follows the current
 * configuration. The decorations are recomputed when the count changes and once a scroll ends.
 */
abstract class GridRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        layoutManager = StaggeredGridLayoutManager(getSpanCount(resources), StaggeredGridLayoutManager.VERTICAL)
        addOnScrollListener(GridScrollListener(this))
    }

    abstract fun getSpanCount(resources: Resources): Int

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (layoutManager as? StaggeredGridLayoutManager)?.let {
            it.spanCount = getSpanCount(resources)
            invalidateItemDecorations()
        }
    }
}
