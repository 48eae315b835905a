/*
 * Shows the market place list in capsuleRecyclerView, bound through data binding to the
 * activity-scoped BixbyMarketPlaceViewModel, and adds a search item and home handling to the host
 * activity's menu. onViewCreated binds the view, sets up the list with an append adapter and
 * bottom spacing decoration, and wires the refresh button to a network-checked load. Each view
 * model error is shown as a toast. A lazily built adapter observer redraws item decorations when
 * rows are appended after the start. It is registered in init and unregistered in onDestroyView,
 * before the binding is cleared.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.BottomSpacingItemDecoration
import com.samsung.android.bixby.companionui.widget.base.ItemAppendAdapter
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyMarketPlaceFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyMarketPlaceFragment :
    Hilt_BixbyMarketPlaceFragment(R.layout.bixby_market_place_fragment),
    MenuProvider {

    private val viewModel: BixbyMarketPlaceViewModel by activityViewModels()
    var binding: BixbyMarketPlaceFragmentBinding? = null
    /**
     * Built once per fragment instance, so the object unregistered in onDestroyView is the same
     * one registered in init.
     */
    private val adapterObserver: RecyclerView.AdapterDataObserver by lazy {
        createAdapterObserver()
    }

    private fun createAdapterObserver(): RecyclerView.AdapterDataObserver {
        return object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // An insert at position 0, such as the first batch into an empty list, causes no
                // redraw; a batch starting at 10 does.
                if (positionStart <= 0) return
                binding?.capsuleRecyclerView?.let {
                    // Posted to the next animation frame, so the redraw runs after the
                    // RecyclerView handles the insert, not inside the adapter notification.
                    it.postOnAnimation { invalidateDecorations(it) }
                }
            }
        }
    }

    private fun init(recyclerView: RecyclerView) {
        recyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(
                BottomSpacingItemDecoration(
                    context
                )
            )
            adapter = ItemAppendAdapter()
                .apply {
                    registerAdapterDataObserver(adapterObserver)
                }
        }
    }

    private fun loadCapsules() {
        // When no network is reported, only a toast is shown and the list is left as it is.
        if (viewModel.isNetworkAvailable()) {
            viewModel.load()
        } else {
            context?.showToast(R.string.bixby_couldnt_connect_to_network)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BixbyMarketPlaceFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
            init(capsuleRecyclerView)
            noNetworkLayout.connectionRefresh.setOnClickListener {
                loadCapsules()
            }
        }

        this.binding = binding
        activity?.title = getString(R.string.bixby_discovery_capsule_header)

        // The emitted value is ignored: every error shows the same server-error toast.
        viewModel.error.observe(viewLifecycleOwner) {
            context?.showToast(R.string.bixby_capsule_detail_server_error)
        }
        // Tied to viewLifecycleOwner, so the provider is removed with the view and not added twice
        // when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (viewModel.isMarketPlaceSupported()) {
            menuInflater.inflate(R.menu.bixby_search_menu, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // The log is sent before the back press, and true marks the item as handled.
                BixbySaLogger.sendLog("553", "5533")
                activity?.onBackPressed()
                true
            }
            R.id.bixby_search -> {
                context?.navigateTo(BixbyNavigation.Search, viewModel.deviceAddress)
                true
            }
            else -> false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before binding is cleared, because the adapter is reached only through the
        // binding.
        binding?.capsuleRecyclerView?.adapter?.unregisterAdapterDataObserver(adapterObserver)
        binding = null
    }

    companion object {
        /** Redraws the list's decorations after rows were added (RunnableDispatcher 3). */
        @JvmStatic
        fun invalidateDecorations(recyclerView: RecyclerView) {
            recyclerView.invalidateItemDecorations()
        }
    }
}
