/*
 * Lists the capsule preferences for the host activity. The view model comes from the activity
 * scope, so it outlives this fragment's view and is shared with anything else in the same
 * activity. onViewCreated binds the layout to it, sets up the RecyclerView and registers the
 * action bar home handler.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.DividerItemDecoration
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel
import com.samsung.android.companionapps.bixby.util.handleActionBarHome
import com.samsung.android.companionapps.databinding.BixbyCapsulePreferenceFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyCapsulePreferenceFragment : Hilt_BixbyCapsulePreferenceFragment(R.layout.bixby_capsule_preference_fragment) {

    private val viewModel: BixbyCapsulePreferenceViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = BixbyCapsulePreferenceFragmentBinding.bind(view).also {
            // Tying the binding to the view lifecycle, not the fragment's, stops bound observers
            // when the view is destroyed, even if the fragment instance is kept.
            it.lifecycleOwner = viewLifecycleOwner
            it.vm = viewModel
        }

        val recyclerView = binding.recyclerView
        recyclerView.initUI()
        handleActionBarHome { provideUnit() }
    }

    /**
     * Set up RecyclerView
     **/
    private fun RecyclerView.initUI() {
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself.
        setHasFixedSize(true)
        // A new, empty adapter is created each time the view is created. Nothing here fills it.
        adapter = ItemListAdapter()
        // The divider decoration takes this RecyclerView's context.
        addItemDecoration(DividerItemDecoration(context))
    }

    companion object {
        /** The action bar's home action: nothing beyond the default (CompanionProvider). */
        @JvmStatic
        fun provideUnit(): Any = Unit
    }
}
