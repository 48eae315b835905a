/*
 * Handles search text changes for WatchAppsFragment. Each change filters the fragment's current
 * adapter and then sets the visibility of the Play Store search card. A submit does nothing, and
 * both callbacks return false so SearchView keeps its default handling.
 */
package com.samsung.android.waterplugin.watchapps.fragment

import com.samsung.android.waterplugin.CompanionServiceClient
import android.view.View
import androidx.appcompat.widget.SearchView
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.bixby.companionui.widget.base.ItemFilter
import com.samsung.android.waterplugin.utils.UIUtils

class SearchQueryListener(private val fragment: WatchAppsFragment) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(query: String?): Boolean {
        WALog.d(fragment.logTag, "[onQueryTextChange] query -> [$query]")
        // A null query skips filtering but still updates the card; a missing adapter also skips
        // filtering.
        query?.let { newText ->
            fragment.currentAdapter?.let { adapter ->
                ItemFilter(1, adapter).filter(newText)
            }
        }
        updateViewOnQueryTextChange(query)
        return false
    }

    /**
     * Kids mode always hides the card. Otherwise, while searchActive is false, the card shows only
     * for non-blank text, so "  " hides it. While searchActive is true, the visibility is left as
     * it is.
     */
    private fun updateViewOnQueryTextChange(query: String?) {
        val binding = fragment.binding
        if (CompanionServiceClient.instance.isSetupWizardKidsMode(fragment.getDeviceId())) {
            WALog.d(fragment.logTag, "[updateViewOnQueryTextChange] kids mode enabled")
            binding?.apply {
                searchPlaystoreCardview?.setVisibility(View.GONE)
            }
        } else if (!fragment.searchActive) {
            if (query.isNullOrBlank()) {
                WALog.d(fragment.logTag, "[updateViewOnQueryTextChange] searchPlayStoreCardView gone")
                binding?.apply {
                    searchPlaystoreCardview?.setVisibility(View.GONE)
                }
            } else {
                WALog.d(fragment.logTag, "[updateViewOnQueryTextChange] searchPlayStoreCardView visible")
                binding?.apply {
                    searchPlaystoreCardview?.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
