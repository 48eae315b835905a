/*
 * Shows the Bixby discovery screen by binding its layout to the activity-scoped discovery view
 * model. Once the view exists, it registers itself as a menu provider tied to the view lifecycle.
 * It observes whether search is supported, caches that flag, and invalidates the menu so
 * onCreateMenu shows or hides the search item. A pull-to-refresh calls a forced load, with a toast
 * first when there is no network. The home and search items each send an analytics log and then go
 * back or open Search.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyDiscoveryFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyDiscoveryFragment() : Hilt_BixbyDiscoveryFragment(R.layout.bixby_discovery_fragment),
    MenuProvider {

    /**
     * Starts false, so the search item stays hidden until the view model reports support.
     */
    private var isSearchSupported: Boolean = false

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.bixby_search_menu, menu)
        // The safe call skips the visibility change when the inflated menu has no search item.
        menu.findItem(R.id.bixby_search)?.isVisible = isSearchSupported
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Stays false for any other item, so that item is left to other handlers.
        var checkbolValue = false

        when (menuItem.itemId) {
            android.R.id.home -> {
                BixbySaLogger.sendLog("510", "5101")
                activity?.onBackPressed()
                checkbolValue = true
            }
            R.id.bixby_search -> {
                BixbySaLogger.sendLog("510", "5108")
                context?.navigateTo(BixbyNavigation.Search, viewModel.deviceAddress)
                checkbolValue = true
            }
        }
        return checkbolValue
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BixbyDiscoveryFragmentBinding.bind(view).run {
            // Needed so LiveData-backed bindings in the layout update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
            discoverySwipeDown.setOnRefreshListener { onDiscoveryRefresh(this@BixbyDiscoveryFragment) }
        }
        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so it is
        // not added twice when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        activity?.setTitle(getString(R.string.bixby_discovery_title))
        viewModel.isSearchSupported.observe(viewLifecycleOwner, ::onSearchSupportedChanged)
    }

    private fun onSearchSupportedChanged(isSearchSupported: Boolean?) {
        // A null emission would throw here.
        onSearchMenuState(isSearchSupported!!)
    }

    private fun onSearchMenuState(supported: Boolean) {
        // The flag must be stored before invalidating, because the rebuilt menu reads it in
        // onCreateMenu.
        this.isSearchSupported = supported

        activity?.invalidateOptionsMenu()
    }

    /**
     * Scoped to the host activity, so it is the same instance the activity checks in onCreate.
     */
    private val viewModel by activityViewModels<BixbyDiscoveryViewModel>()

    companion object {
        /** The list was pulled down (CallbackDispatcher's refresh listener). */
        @JvmStatic
        fun onDiscoveryRefresh(fragment: BixbyDiscoveryFragment) {
            // The toast is only a warning; load(true) runs whether or not the network is
            // available.
            if (!fragment.viewModel.isNetworkAvailable()) {
                fragment.activity?.showToast(R.string.bixby_couldnt_connect_to_network)
            }
            fragment.viewModel.load(true)
        }
    }
}
