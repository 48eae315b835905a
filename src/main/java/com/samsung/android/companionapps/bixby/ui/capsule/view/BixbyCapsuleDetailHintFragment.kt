/*
 * Lists a capsule's hints in a fragment that shares an activity-scoped view model with its host.
 * onViewCreated binds the layout to the view model, sets up the list and the activity title, and
 * connects the no-network layout's refresh button. That button reloads the hints only when the
 * network check passes. The action bar's home action is passed to handleActionBarHome as
 * onHomeClick.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.bixby.companionui.widget.base.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel
import com.samsung.android.companionapps.bixby.util.handleActionBarHome
import com.samsung.android.companionapps.databinding.BixbyCapsuleDetailHintFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyCapsuleDetailHintFragment :
    Hilt_BixbyCapsuleDetailHintFragment(R.layout.bixby_capsule_detail_hint_fragment) {

    /**
     * Activity-scoped, so the hint data lives in the host activity's view model rather than in
     * this fragment.
     */
    private val viewModel: BixbyCapsuleDetailHintViewModel by activityViewModels()

    /**
     * Shows a toast and returns false when the view model reports no network; the toast is skipped
     * if there is no activity.
     */
    private fun checkNetworkAndShowToastIfNeed(): Boolean {
        return if (viewModel.isNetworkAvailable()) {
            true
        } else {
            activity?.showToast(R.string.bixby_couldnt_connect_to_network)
            false
        }
    }

    private fun initUi(capsuleHintList: RecyclerView) {
        // Tells the list that its size does not depend on the adapter's contents, so item changes
        // do not force a full layout pass.
        capsuleHintList.setHasFixedSize(true)
        capsuleHintList.adapter = ItemListAdapter()

        // The title is set on the host activity.
        activity?.setTitle(R.string.bixby_capsule_detail_section_hint)
    }

    /**
     * When offline, only the toast appears and no load is requested.
     */
    private fun loadCapsuleDetail() {
        if (checkNetworkAndShowToastIfNeed()) {
            viewModel.loadCapsuleDetailHints()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BixbyCapsuleDetailHintFragmentBinding.bind(view)
        // Needed so LiveData in the binding's expressions updates the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel
        initUi(binding.capsuleHintList)
        binding.noNetworkLayout.connectionRefresh.setOnClickListener {
            loadCapsuleDetail()
        }
        // Passes onHomeClick as the handler for the action bar's home button.
        handleActionBarHome { onHomeClick() }
    }

    companion object {
        /** The action bar's home action: nothing beyond the default (CompanionProvider). */
        @JvmStatic
        fun onHomeClick(): Any = Unit
    }
}
