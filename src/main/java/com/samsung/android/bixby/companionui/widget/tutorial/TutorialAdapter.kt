/*
 * Binds tutorial items into a staggered grid, letting header items stretch across all columns
 * while every other item type takes a single column.
 */
package com.samsung.android.bixby.companionui.widget.tutorial

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.BindingViewHolder
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter

class TutorialAdapter : ItemListAdapter() {

    override fun onBindViewHolder(viewHolder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        (viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
            // Set on every bind, true or false, because recycled holders keep their layout params
            // and a former header would otherwise stay full width.
            isFullSpan = getItemViewType(position) == CompanionUiLayoutIds.companionui_tutorial_header
        }
    }
}
