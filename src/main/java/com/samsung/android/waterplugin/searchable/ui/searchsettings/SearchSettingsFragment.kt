/*
 * Shows the search settings screen and keeps its recent-searches switch in two-way sync with
 * SearchSettingsViewModel. The view model comes from the shared factory in onCreate and is bound
 * into the inflated layout. From onViewCreated, its isHistoryEnabled flag is observed with
 * observeForever, and each value is pushed onto the switch. Flipping the switch goes the other
 * way: its checked-change listener saves the new state through the view model. onDestroyView
 * undoes this by removing the forever observer and calling the view model's deInit.
 */
package com.samsung.android.waterplugin.searchable.ui.searchsettings

import com.samsung.android.companionservice.routine.ClickRouter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.databinding.FragmentSearchSettingsBinding
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchSettingsViewModel
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchViewModelFactory
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class SearchSettingsFragment : BaseFragment() {

    /**
     * Stays null when SearchViewModelFactory.getInstance() returns null; every use goes through
     * ?., so the screen still inflates but neither loads nor saves the setting.
     */
    private var viewModel: SearchSettingsViewModel? = null
    private lateinit var binding: FragmentSearchSettingsBinding
    /**
     * Held in a field because observeForever is not tied to a lifecycle; the same instance must be
     * passed to removeObserver in onDestroyView.
     */
    private lateinit var searchHistoryEnabledObserver: Observer<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchLog.d(TAG, "onCreate() enter.")
        val viewModelFactory = SearchViewModelFactory.getInstance()
        viewModel = viewModelFactory?.create(SearchSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SearchLog.d(TAG, "onCreateView() enter.")
        binding = FragmentSearchSettingsBinding.inflate(layoutInflater)
        // The binding gets the view model and viewLifecycleOwner, so layout expressions follow the
        // view's lifetime rather than the fragment's.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SearchLog.d(TAG, "onViewCreated() enter.")
        initActionBar(getString(R.string.search_settings))
        binding.showRecentSearches.setOnClickListener(ClickRouter(this@SearchSettingsFragment, 29))

        searchHistoryEnabledObserver = Observer { onSearchHistoryEnabledChanged(this, it) }

        // Registered before the switch listener is attached. If isHistoryEnabled already holds a
        // value, observeForever delivers it at once and sets the switch without going through the
        // save path.
        viewModel?.isHistoryEnabled?.observeForever(searchHistoryEnabledObserver)
        setSwitchButtonClickEvent()
    }

    override fun onDestroyView() {
        SearchLog.d(TAG, "onDestroyView() enter.")
        // The forever observer is removed before deInit so later flag changes stop writing to this
        // view's switch.
        viewModel?.isHistoryEnabled?.removeObserver(searchHistoryEnabledObserver)
        viewModel?.deInit()
        super.onDestroyView()
    }

    private fun setSwitchButtonClickEvent() {
        SearchLog.i(TAG, "setSwitchButtonClickEvent() enter.")
        binding.showRecentSearches.setSwitchCheckedChangeListener { _, _ ->
            val isShowRecentSearchEnabled = binding.showRecentSearches.isChecked
            LogUtils.searchInfoBool("setSwitchButtonClickEvent() setSwitchCheckedChangeListener:: isShowRecentSearchEnabled ", TAG, isShowRecentSearchEnabled)
            viewModel?.saveSearchHistoryEnabledStatus(isShowRecentSearchEnabled)
        }
    }

    companion object {
        /** The switch follows the view model's history-enabled flag. */
        @JvmStatic
        fun onSearchHistoryEnabledChanged(fragment: SearchSettingsFragment, enabled: Boolean) {
            SearchLog.iw(TAG, "onViewCreated() searchHistoryEnabledObserver:: history enabled status changed: $enabled")
            // Writes straight to the binding, so this must only run after onCreateView has
            // initialized it.
            fragment.binding.showRecentSearches.isChecked = enabled
        }

        /** Tapping the row flips the switch itself; its checked-change listener saves the new state. */
        @JvmStatic
        fun onToggleRecentSearchesClicked(fragment: SearchSettingsFragment, view: View?) {
            with(fragment) {
                binding.showRecentSearches.toggle()
            }
        }

        private const val TAG = "SearchSettingsFragment"
    }
}
