/*
 * Shows the recent searches and suggested tags cards of the search home as chip lists that wrap
 * from line to line. The view model comes from the shared factory in onCreate. Each card's adapter
 * reads its chips straight from that model, so the observers only have to redraw a card when its
 * list or the database state changes. The observers pass the fragment back into the companion
 * functions, which can reach its private binding and model because they are declared in the
 * class's own companion.
 */
package com.samsung.android.waterplugin.searchable.ui.inappassist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.waterplugin.databinding.FragmentSearchHomeBinding
import com.samsung.android.waterplugin.searchable.ui.searchhome.adapter.SearchHomeRecyclerAdapter
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.android.waterplugin.searchable.utils.SearchCardNames
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * The search home as an in-app assist page: the recent searches and suggested tags cards of the
 * search home, following the view model through [InAppAssistObserver] (0 history, 1 suggestions,
 * 2 the database update), with "clear all" on the history card (ClickRouter index 26).
 */
class InAppAssistHomeFragment : Fragment() {

    /**
     * This is nullable because the factory itself may be absent, so every use goes through a safe
     * call. Without a model, both adapters report zero chips and no observer is attached.
     */
    private var viewModel: SearchHomeViewModel? = null
    private lateinit var binding: FragmentSearchHomeBinding
    /**
     * These observers are built once per fragment and reused each time the view is recreated.
     * Because they are registered against viewLifecycleOwner, each view's registrations end with
     * that view.
     */
    private val historyObserver = InAppAssistObserver(this, 0)
    private val suggestionObserver = InAppAssistObserver(this, 1)
    private val databaseUpdateObserver = InAppAssistObserver(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = SearchViewModelFactory.getInstance()?.create(SearchHomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchHomeBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // The binding needs the view's lifecycle owner so that its LiveData expressions update,
        // and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        binding.searchHistoryLayout.cardRecyclerView.adapter =
            SearchHomeRecyclerAdapter(context, viewModel, SearchCardNames.HISTORY)
        // The flexbox manager lets chips of different widths wrap onto new lines instead of
        // scrolling in one row.
        binding.searchHistoryLayout.cardRecyclerView.layoutManager = FlexboxLayoutManager(context)
        binding.searchSuggestionLayout.cardRecyclerView.adapter =
            SearchHomeRecyclerAdapter(context, viewModel, SearchCardNames.SUGGESTION)
        binding.searchSuggestionLayout.cardRecyclerView.layoutManager = FlexboxLayoutManager(context)
        binding.searchHistoryLayout.getClearAllButtonView().setOnClickListener(ClickRouter(this, 26))

        // Observing starts only after both adapters are set, because the first value is delivered
        // right away and the redraw needs an adapter in place.
        viewModel?.historyItems?.observe(viewLifecycleOwner, historyObserver)
        viewModel?.suggestionItems?.observe(viewLifecycleOwner, suggestionObserver)
        viewModel?.isDatabaseUpdateOngoing?.observe(viewLifecycleOwner, databaseUpdateObserver)
    }

    companion object {
        private const val TAG = "InAppAssistHomeFragment"

        @JvmStatic
        fun onHistoryChanged(fragment: InAppAssistHomeFragment, items: List<*>?) {
            SearchLog.d(TAG, "onHistoryChanged() ${items?.size}")
            // The whole card is redrawn because the adapter has no copy of the list to compare
            // against; it reads each chip from the view model when binding.
            fragment.binding.searchHistoryLayout.cardRecyclerView.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun onSuggestionsChanged(fragment: InAppAssistHomeFragment, items: List<*>?) {
            SearchLog.d(TAG, "onSuggestionsChanged() ${items?.size}")
            fragment.binding.searchSuggestionLayout.cardRecyclerView.adapter?.notifyDataSetChanged()
        }

        /** The suggestions card shows its progress while the search database is rebuilt. */
        @JvmStatic
        fun onDatabaseUpdateChanged(fragment: InAppAssistHomeFragment, ongoing: Boolean) {
            fragment.binding.searchSuggestionLayout.showProgress(ongoing)
            // While the update runs, only the progress changes. The suggestions are reloaded once,
            // when it ends.
            if (!ongoing) {
                fragment.binding.searchSuggestionLayout.cardRecyclerView.adapter?.notifyDataSetChanged()
            }
        }

        /** "Clear all" removes the search history. */
        @JvmStatic
        fun onInAppAssistClick(fragment: InAppAssistHomeFragment, view: View?) {
            fragment.viewModel?.clearAllHistoryItems()
        }
    }
}
