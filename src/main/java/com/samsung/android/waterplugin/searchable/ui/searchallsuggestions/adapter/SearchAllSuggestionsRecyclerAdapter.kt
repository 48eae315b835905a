/*
 * Shows each suggestion from the view model as a "#"-prefixed row, and turns a tap on a row into
 * an analytics event plus a selection passed back to the view model. The view model supplies the
 * row count on every getItemCount call. That count is cached in itemCount, which the view holder
 * reads to hide the divider under the last row.
 */
package com.samsung.android.waterplugin.searchable.ui.searchallsuggestions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.SALogUtil

class SearchAllSuggestionsRecyclerAdapter(private val viewModel: SearchAllSuggestionsViewModel?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "SearchAllSuggestionsRecyclerAdapter"
    }

    /**
     * Holds the count from the latest getItemCount call. bindView compares positions against this
     * cached value rather than asking the view model again.
     */
    private var itemCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchAllSuggestionsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.w_m_search_all_suggestions_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SearchAllSuggestionsViewHolder)?.bindView(position)
    }

    /**
     * A null view model yields 0, so no rows are shown. Refreshing itemCount here keeps the
     * last-row check in bindView in step with the data. For example, with 5 items, position 4
     * hides its divider.
     */
    override fun getItemCount(): Int {
        itemCount = viewModel?.getAllSuggestionItemCount() ?: 0
        return itemCount
    }

    inner class SearchAllSuggestionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val suggestionView = view.findViewById<RelativeLayout>(R.id.suggestion_item_layout)
        private val suggestionText = view.findViewById<TextView>(R.id.suggestion_text)
        private val divider: View = view.findViewById(R.id.divider_view)

        fun bindView(position: Int) {
            SearchLog.d(TAG, "bindView() enter.")

            val suggestion = viewModel?.getSuggestionNameAt(position)

            suggestionText.text = "#${suggestion}"

            if (position == itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // The listener captures this bind's suggestion, and a later rebind for another
            // position replaces it. The analytics event is logged on every tap, but only a
            // non-null name reaches setSelectedSuggestion.
            suggestionView.setOnClickListener {
                SALogUtil.insertSALog("SRCH004", "SRCH0018", "SearchTAGSelected", "#" + suggestion)

                SearchLog.i(TAG, "bindView() selected suggestion item: $suggestion")

                suggestion?.let { selectedSuggestion ->
                    viewModel?.setSelectedSuggestion(selectedSuggestion)
                }
            }
        }
    }
}
