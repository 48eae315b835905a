/*
 * Grid list for discovery content that installs DiscoverAdapter and DiscoverItemDecoration when
 * constructed and reads its span count from an integer resource.
 */
package com.samsung.android.bixby.companionui.widget.discovery

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.IntegerResources
import com.samsung.android.bixby.companionui.widget.base.GridRecyclerView

open class DiscoverRecyclerView(context: Context, attrs: AttributeSet?) :
    GridRecyclerView(context, attrs) {
    init {
        adapter = DiscoverAdapter(context, this)
        addItemDecoration(DiscoverItemDecoration(context))
    }

    /**
     * Final, so subclasses keep the resource-defined span count.
     */
    final override fun getSpanCount(resource: Resources): Int {
        return resource.getInteger(IntegerResources.companionui_grid_discovery_card_span_count)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
