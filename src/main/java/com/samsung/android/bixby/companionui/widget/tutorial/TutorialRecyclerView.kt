/*
 * Tutorial list view that installs its own adapter and spacing decoration when constructed.
 */
package com.samsung.android.bixby.companionui.widget.tutorial

import android.content.Context
import android.util.AttributeSet
import com.samsung.android.bixby.companionui.widget.GridCardRecyclerView
import com.samsung.android.bixby.companionui.widget.StaggeredSpacingItemDecoration

class TutorialRecyclerView(context: Context, attributeSet: AttributeSet?) :
    GridCardRecyclerView(context, attributeSet) {

    init {
        // TutorialAdapter casts item layout params to StaggeredGridLayoutManager.LayoutParams, so
        // this view must use a StaggeredGridLayoutManager.
        adapter = TutorialAdapter()
        addItemDecoration(StaggeredSpacingItemDecoration(context))
    }
}
