/*
 * Shows the preferred capsule list, bound through data binding to the activity-scoped
 * BixbyPreferredCapsuleViewModel. onViewCreated binds the view, sets up the list with a list
 * adapter and divider decoration, and sets the activity title. It then passes doNothing to
 * handleActionBarHome as the home action.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.bixby.companionui.widget.DividerItemDecoration
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel
import com.samsung.android.companionapps.bixby.util.handleActionBarHome
import com.samsung.android.companionapps.databinding.BixbyPreferredCapsuleFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyPreferredCapsuleFragment :
    Hilt_BixbyPreferredCapsuleFragment(R.layout.bixby_preferred_capsule_fragment) {

    private val viewModel: BixbyPreferredCapsuleViewModel by activityViewModels()

    private fun init(recyclerView: RecyclerView) {
        recyclerView.apply {
            setHasFixedSize(true)
            adapter = ItemListAdapter()
            addItemDecoration(
                DividerItemDecoration(
                    context
                )
            )
            // A limit of 0 for this view type keeps no scrapped holders in the pool, so these rows
            // get new holders instead of reused ones.
            recycledViewPool.setMaxRecycledViews(R.layout.companionui_preferred_capsule_list, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is not stored; its lifecycleOwner lets the data-bound fields follow the view
        // model while the view lives.
        BixbyPreferredCapsuleFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
            init(bixbyPreferredCapsuleRecyclerview)
        }

        activity?.title = getString(R.string.bixby_preferred_capsule_title)

        // Nothing extra to do when home is pressed
        handleActionBarHome { doNothing() }
    }

    companion object {
        /** The action bar's home action: nothing beyond the default (CompanionProvider). */
        @JvmStatic
        fun doNothing(): Any = Unit
    }
}
