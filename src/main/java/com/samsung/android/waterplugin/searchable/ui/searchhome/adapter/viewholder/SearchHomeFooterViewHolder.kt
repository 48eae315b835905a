/*
 * Opens the search settings screen as a second-level page when the footer row is tapped.
 */
package com.samsung.android.waterplugin.searchable.ui.searchhome.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.searchable.ui.searchsettings.SearchSettingsFragment
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/** The footer of the search home screen: a tap opens the search settings (ClickRouter index 28). */
class SearchHomeFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The listener is set once, at construction, because the footer shows the same thing at every
     * position and needs no rebinding.
     */
    init {
        itemView.setOnClickListener(ClickRouter(this, 28))
    }

    companion object {
        private const val TAG = "SearchHomeFooterViewHolder"

        @JvmStatic
        fun onFooterClick(holder: SearchHomeFooterViewHolder, view: View?) {
            SearchLog.d(TAG, "onFooterClick()")
            // The holder's own view context is used, so no fragment reference is needed.
            Navigator.startSecondLvlFragment(holder.itemView.context, SearchSettingsFragment::class.java)
        }
    }
}
