/*
 * Sets up a vertical grid whose column count comes from an integer resource, not a fixed number.
 * The count is read in the constructor and read again whenever the resource id changes or the
 * configuration changes, so a resource with per-configuration values can give different column
 * counts.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.bixby.companionui.IntegerResources

open class CellGridRecyclerView : RecyclerView {
    var spanCountResId = IntegerResources.companionui_grid_span_count
        set(value) {
            field = value
            // The setter re-reads the count at once, but only when the current layout manager is a
            // GridLayoutManager.
            updateSpanCount()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = GridLayoutManager(context, resources.getInteger(spanCountResId))
        clipToPadding = false
    }

    fun updateSpanCount() {
        val layoutManager = layoutManager
        if (layoutManager !is GridLayoutManager) {
            return
        }
        layoutManager.spanCount = resources.getInteger(spanCountResId)
        // Item decorations are told to recompute, so offsets that depend on the column count match
        // the new count.
        invalidateItemDecorations()
    }

    public final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The same resource id can resolve to another number after a change such as rotation, so
        // it must be read again here.
        updateSpanCount()
    }
}
