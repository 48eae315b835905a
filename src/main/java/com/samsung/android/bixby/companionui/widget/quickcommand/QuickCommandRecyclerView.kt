/*
 * Grid list for quick commands that installs an ItemListAdapter and a
 * StaggeredSpacingItemDecoration, with no horizontal padding and a span count read from an integer
 * resource.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import com.samsung.android.bixby.companionui.IntegerResources
import com.samsung.android.bixby.companionui.widget.GridCardRecyclerView
import com.samsung.android.bixby.companionui.widget.StaggeredSpacingItemDecoration
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter

open class QuickCommandRecyclerView : GridCardRecyclerView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 20 dp is converted to pixels for the current density, for example 60 px at density 3.0.
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, rootView.context.resources.displayMetrics
        ).toInt()
        addItemDecoration(StaggeredSpacingItemDecoration(spacing = spacing))
        adapter = ItemListAdapter()
    }

    override fun getHorizontalPadding() = 0

    /**
     * Final, so subclasses keep the resource-driven column count.
     */
    final override fun getSpanCount(resources: Resources): Int =
        resources.getInteger(IntegerResources.companionui_grid_quick_command_span_count)
}
