/*
 * Hosts the search home screen, which has a history card and a suggestion card. Each card is a
 * RecyclerView whose adapter reads the same view model. The view model is created in onCreate,
 * bound to the inflated layout in onCreateView, and handed to both adapters in onViewCreated.
 * Observers on its history, suggestion and database-update data are attached in onResume and
 * detached in onDestroy. The companion handlers they call refresh the cards and record analytics
 * values.
 */
package com.samsung.android.waterplugin.searchable.ui.searchhome

import com.samsung.android.companionservice.routine.ClickRouter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.databinding.FragmentSearchHomeBinding
import com.samsung.android.waterplugin.searchable.ui.searchhome.adapter.SearchHomeRecyclerAdapter
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.android.waterplugin.searchable.utils.SearchCardNames
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * The fragment class for Search Home Page UI.
 *
 * [SearchHomeFragment] handles all the UI related processes and provides the UI objects.
 * For business/logical execution of UI events, [SearchHomeViewModel] is referred.
 */
class SearchHomeFragment : Fragment() {

    companion object {
        @JvmStatic
        fun onHistoryChanged(fragment: SearchHomeFragment, it: List<RecentSearchQueryItem>?) {
            with(fragment) {
                SearchLog.d(TAG, "addObserver() history data set change is observed.")

                binding.searchHistoryLayout.cardRecyclerView.adapter?.notifyDataSetChanged()

                if (binding.searchHistoryLayout.visibility == View.VISIBLE) {
                    SALogUtil.registerPrefDetailSALog(requireContext(), "SRCH0021", "1 " + it?.size)
                } else {
                    SALogUtil.registerPrefDetailSALog(requireContext(), "SRCH0021", 0L)
                }
            }
        }

        @JvmStatic
        fun onSuggestionsChanged(fragment: SearchHomeFragment, it: List<SearchSuggestionTAGItem?>?) {
            with(fragment) {
                SearchLog.d(TAG, "addObserver() suggestion data set change is observed.")

                binding.searchSuggestionLayout.cardRecyclerView.adapter?.notifyDataSetChanged()

                // Each suggestion string is followed by one space, so suggestions "a" and "b" give
                // "a b ".
                val suggestionKeywords = StringBuilder()
                it?.stream()?.forEach {
                    suggestionKeywords.append(it?.suggestionString + " ")
                }
                SALogUtil.registerPrefDetailSALog(requireContext(), "SRCH0001", suggestionKeywords.toString())
            }
        }

        @JvmStatic
        fun onDatabaseUpdateChanged(fragment: SearchHomeFragment, it: Boolean) {
            with(fragment) {
                LogUtils.searchDebugBool("addObserver() database update process is ongoing status: ", TAG, it)

                // True shows the suggestion card's progress indicator. False hides it and rebinds
                // the suggestions so the updated data appears.
                if (it) {
                    SearchLog.i(TAG, "addObserver() database update process is ongoing")
                    binding.searchSuggestionLayout.showProgress(true)
                } else {
                    SearchLog.i(TAG, "addObserver() database update process is completed")

                    binding.searchSuggestionLayout.showProgress(false)
                    binding.searchSuggestionLayout.cardRecyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }

        /** Clear all removes the search history. */
        @JvmStatic
        fun onClearAllClicked(fragment: SearchHomeFragment, view: View?) {
            // Clears all history through the view model, which is skipped when the view model is
            // null, and logs the clear-all event. The view argument is not read.
            with(fragment) {
                viewModel?.clearAllHistoryItems()

                SALogUtil.insertSALog("SRCH001", "SRCH0020", "Clear All History")
            }
        }

        private const val TAG = "SearchHomeFragment"

        /**
         * Method to create new instance of [SearchHomeFragment] with synchronization
         *
         * @return the new instance of [SearchHomeFragment]
         */
        @Synchronized
        fun createNewInstance(): SearchHomeFragment {
            return SearchHomeFragment()
        }
    }

    /**
     * Null when the factory returns nothing. Every use here is a safe call, so the fragment's own
     * view-model calls are then skipped.
     */
    private var viewModel: SearchHomeViewModel? = null
    private lateinit var binding: FragmentSearchHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")
        viewModel = SearchViewModelFactory.getInstance()?.create(SearchHomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SearchLog.d(TAG, "onCreateView() enter.")

        // Read by onViewCreated, onResume and the observer handlers, all of which run after
        // onCreateView in the fragment lifecycle.
        binding = FragmentSearchHomeBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Lets data-binding expressions in the layout observe LiveData values from the bound view
        // model.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroy() {
        SearchLog.d(TAG, "onDestroy() enter.")

        // Observers are detached before deInit. They were registered with observeForever, so
        // nothing removes them automatically.
        removeObservers()
        viewModel?.deInit()

        SALogUtil.insertSALog("SRCH001", "1000", "Up button")

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        SearchLog.d(TAG, "onResume() enter.")

        // for updating all previously shown items to retrieve new updates
        binding.searchHistoryLayout.cardRecyclerView.adapter?.notifyDataSetChanged()
        binding.searchSuggestionLayout.cardRecyclerView.adapter?.notifyDataSetChanged()

        // Runs on each resume. addObservers first detaches any earlier set, so repeated resumes do
        // not stack duplicate observers.
        addObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchLog.d(TAG, "onViewCreated() enter.")

        binding.root.setOnTouchListener { _, _ ->
            SearchUIUtil.hideKeyboard(requireActivity())
            // Returning false leaves the touch unconsumed, so hiding the keyboard does not block
            // other handling of the event.
            false
        }

        val context = requireContext()

        var adapter = SearchHomeRecyclerAdapter(context, viewModel, SearchCardNames.HISTORY)
        // setHasStableIds must be called before the adapter is attached, because RecyclerView
        // throws once the adapter has observers.
        adapter.setHasStableIds(true)
        binding.searchHistoryLayout.cardRecyclerView.adapter = adapter
        binding.searchHistoryLayout.cardRecyclerView.layoutManager = FlexboxLayoutManager(requireContext())

        // The same variable is reused for the suggestion adapter; the history card keeps its own
        // instance.
        adapter = SearchHomeRecyclerAdapter(context, viewModel, SearchCardNames.SUGGESTION)
        adapter.setHasStableIds(true)
        binding.searchSuggestionLayout.cardRecyclerView.adapter = adapter
        binding.searchSuggestionLayout.cardRecyclerView.layoutManager = FlexboxLayoutManager(requireContext())

        binding.searchHistoryLayout.getClearAllButtonView().setOnClickListener(ClickRouter(this@SearchHomeFragment, 27))
    }

    /**
     * Kept as fields so removeObservers can pass exactly the instances that were registered.
     */
    private lateinit var historyItemsObserver: Observer<List<RecentSearchQueryItem>?>
    private lateinit var suggestionItemsObserver: Observer<List<SearchSuggestionTAGItem?>?>
    private lateinit var databaseUpdateObserver: Observer<Boolean>

    private fun addObservers() {
        SearchLog.d(TAG, "addObservers() enter.")

        // The history observer stands for all three, since they are always assigned together
        // below.
        if (::historyItemsObserver.isInitialized) {
            removeObservers()
        }

        historyItemsObserver = Observer { onHistoryChanged(this, it) }

        suggestionItemsObserver = Observer { onSuggestionsChanged(this, it) }

        databaseUpdateObserver = Observer { onDatabaseUpdateChanged(this, it) }

        // observeForever ignores lifecycle state, so these stay active through pause and stop
        // until removeObservers runs.
        viewModel?.historyItems?.observeForever(historyItemsObserver)
        viewModel?.suggestionItems?.observeForever(suggestionItemsObserver)
        viewModel?.isDatabaseUpdateOngoing?.observeForever(databaseUpdateObserver)
    }

    private fun removeObservers() {
        SearchLog.d(TAG, "removeObservers() enter.")

        // hasObservers reports any observer on the data, not only this fragment's. Removing an
        // instance that was never registered has no effect.
        if (viewModel?.historyItems?.hasObservers() == true) {
            viewModel?.historyItems?.removeObserver(historyItemsObserver)
        }

        if (viewModel?.suggestionItems?.hasObservers() == true) {
            viewModel?.suggestionItems?.removeObserver(suggestionItemsObserver)
        }

        if (viewModel?.isDatabaseUpdateOngoing?.hasObservers() == true) {
            viewModel?.isDatabaseUpdateOngoing?.removeObserver(databaseUpdateObserver)
        }
    }
}
