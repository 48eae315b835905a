package com.samsung.android.waterplugin.searchable.ui.searchresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.samsung.android.waterplugin.searchable.ui.customview.WMTouchEventListener
import androidx.lifecycle.lifecycleScope
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.FragmentSearchResultBinding
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.model.SearchResultViewData
import com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.itemview.SearchResultViewCreator
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import kotlinx.coroutines.launch

/**
 * The results of the query being typed: one section per kind of result (watch faces, the app's
 * and the watch's settings, apps, tips, the app store, other queries to try), in their fixed
 * order as they arrive; the corrected query when the typed one had a typo; a progress indicator
 * while the search runs and a note when it found nothing.
 */
class SearchResultFragment : Fragment() {

    private var viewModel: SearchResultViewModel? = null
    private lateinit var binding: FragmentSearchResultBinding

    /** The sections shown, by their result item's position. */
    private val sections = sortedMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")
        viewModel = SearchViewModelFactory.getInstance().create(SearchResultViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sections.clear()
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel ?: return
        // A touch on the results hides the keyboard and sets whether they scroll (kind 0).
        view.setOnTouchListener(WMTouchEventListener(TAG, model.keyboardVisibilityState) { isEnabled ->
            SearchResultBooleanFunction(model, 0).invoke(isEnabled)
        })
        model.userQueryText.observe(viewLifecycleOwner, SearchResultFragmentObserver(this, 0))
        model.correctedSearchQuery.observe(viewLifecycleOwner, SearchResultFragmentObserver(this, 1))
        model.showResultProgress.observe(viewLifecycleOwner, SearchResultFragmentObserver(this, 2))
        model.showNoResultsAvailable.observe(viewLifecycleOwner, Observer { noResults ->
            binding.searchResultNoResults.visibility = if (noResults == true) View.VISIBLE else View.GONE
        })
        viewLifecycleOwner.lifecycleScope.launch {
            model.searchResultViewData.collect { showSection(it) }
        }
    }

    override fun onDestroy() {
        viewModel?.deInit()
        super.onDestroy()
    }

    /** CLEAR_ALL empties the screen for a new query; any other section takes its place in order. */
    private fun showSection(viewData: SearchResultViewData) {
        val container = binding.searchResultContainer
        if (viewData.resultItem == SearchResultItem.CLEAR_ALL) {
            container.removeAllViews()
            sections.clear()
            return
        }
        val position = viewData.resultItem.itemPosition
        sections.remove(position)?.let { container.removeView(it) }
        val itemView = SearchResultViewCreator.create(container, viewModel, viewData)?.view ?: return
        val index = sections.headMap(position).size
        sections[position] = itemView
        container.addView(itemView, index)
    }

    companion object {
        private const val TAG = "SearchResultFragment"

        /** Scrolling of the results follows the touches on them. */
        @JvmStatic
        fun updateSearchEnabled(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }

        /** A new query: the corrected one shown for the last query no longer applies. */
        @JvmStatic
        fun updateQuery(fragment: SearchResultFragment, query: String?) {
            SearchLog.d(TAG, "updateQuery() $query")
            fragment.binding.searchResultCorrectedQuery.visibility = View.GONE
        }

        /** A query searched in place of a mistyped one is named above the results. */
        @JvmStatic
        fun updateCandidateQuery(fragment: SearchResultFragment, query: SearchCandidateQuery?) {
            val corrected = fragment.binding.searchResultCorrectedQuery
            if (query != null && query.isTypoError && query.queryText.isNotEmpty()) {
                corrected.text = fragment.getString(R.string.search_showing_results_for, query.queryText)
                corrected.visibility = View.VISIBLE
            } else {
                corrected.visibility = View.GONE
            }
        }

        /** The progress indicator, while the dictionaries are built and the search runs. */
        @JvmStatic
        fun updateDictionaryState(fragment: SearchResultFragment, isPreparing: Boolean?) {
            fragment.binding.searchResultProgress.visibility = if (isPreparing == true) View.VISIBLE else View.GONE
        }
    }
}
