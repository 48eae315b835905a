/*
 * Lists every suggested tag in a vertical list backed by its own view model. The model is created
 * in onCreate and released in onDestroy. Between those calls, each new view binds to it and
 * registers two observers, one for the suggestion list and one for the signal to return to the
 * search. The companion functions receive the fragment so they can redraw its list or pop it off
 * the back stack.
 */
package com.samsung.android.waterplugin.searchable.ui.searchallsuggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.waterplugin.databinding.FragmentSearchAllSuggestionsBinding
import com.samsung.android.waterplugin.searchable.ui.searchallsuggestions.adapter.SearchAllSuggestionsRecyclerAdapter
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * Every suggested tag, as a list; choosing one searches it ("#tag") and returns to the search.
 */
class SearchAllSuggestionsFragment : Fragment() {

    private var viewModel: SearchAllSuggestionsViewModel? = null
    private lateinit var binding: FragmentSearchAllSuggestionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike on the home screen, the factory instance is used without a null check here, so it
        // must exist before this fragment is created.
        viewModel = SearchViewModelFactory.getInstance().create(SearchAllSuggestionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned root to the container itself.
        binding = FragmentSearchAllSuggestionsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchAllSuggestionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchAllSuggestionsList.adapter = SearchAllSuggestionsRecyclerAdapter(viewModel)
        // New observers are created for each view. Since they are tied to viewLifecycleOwner, an
        // earlier view's observers do not pile up.
        viewModel?.suggestionItems?.observe(viewLifecycleOwner, SearchAllSuggestionsObserver(this, 0))
        viewModel?.backToSearch?.observe(viewLifecycleOwner, SearchAllSuggestionsObserver(this, 1))
    }

    override fun onDestroy() {
        // The model is released when the fragment is destroyed, not when its view is, so it
        // outlives recreated views.
        viewModel?.deInit()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SearchAllSuggestionsFragment"

        @JvmStatic
        fun onSuggestionsChanged(fragment: SearchAllSuggestionsFragment, suggestions: List<*>?) {
            SearchLog.d(TAG, "onSuggestionsChanged() size: ${suggestions?.size}")
            // The adapter reads from the view model, so the whole list is redrawn and not diffed.
            fragment.binding.searchAllSuggestionsList.adapter?.notifyDataSetChanged()
        }

        /** Once the chosen tag has been saved and searched, the screen returns to the search. */
        @JvmStatic
        fun onDatabaseUpdateChanged(fragment: SearchAllSuggestionsFragment, isUpdated: Boolean) {
            // A false value does nothing. The isAdded check is needed because
            // parentFragmentManager throws if the fragment is no longer attached.
            if (isUpdated && fragment.isAdded) {
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
