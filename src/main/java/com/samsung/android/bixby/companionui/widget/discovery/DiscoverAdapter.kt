/*
 * Binds discovery items into a staggered grid and gives the tips item a labelled click action, but
 * only when accessibility and touch exploration are both on. Each bind first sets the item's span
 * width, then checks accessibility state, then searches the bound view for the tips text to decide
 * whether to attach or remove DiscoverAccessibilityDelegate.
 */
package com.samsung.android.bixby.companionui.widget.discovery

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.widget.base.BindingViewHolder
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter

class DiscoverAdapter(
    private val context: Context,
    private val recyclerView: DiscoverRecyclerView
) : ItemListAdapter() {
    override fun onBindViewHolder(viewHolder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        // This cast requires the recycler to use a StaggeredGridLayoutManager; params from any
        // other manager would throw here.
        val layoutParams = viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val viewType = getItemViewType(position)
        // Only capsule info cards share a row, one per span; every other type, such as headers and
        // hints, takes the whole width.
        layoutParams.isFullSpan = viewType != CompanionUiLayoutIds.companionui_capsule_info

        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (!manager.isEnabled || !manager.isTouchExplorationEnabled) {
            // Don't need to respond with accessibility
            return
        }
        var matchCount = DiscoverRecyclerView.INITIAL_VALUE
        val views = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the tips string, ignoring case,
        // so exactly one match marks the tips item.
        viewHolder.itemView.findViewsWithText(
            views,
            context.getString(CompanionUiStringIds.companionui_tips_for_using_bixby),
            View.FIND_VIEWS_WITH_TEXT
        )
        matchCount = views.size
        if (matchCount == 1) {
            // Add accessibility delegate to the tips view
            ViewCompat.setAccessibilityDelegate(viewHolder.itemView, DiscoverAccessibilityDelegate(context))
        } else {
            // Clearing is needed because holders are recycled; without it, a holder rebound from
            // the tips item would keep its labelled action.
            ViewCompat.setAccessibilityDelegate(viewHolder.itemView, null)
        }
    }
}
