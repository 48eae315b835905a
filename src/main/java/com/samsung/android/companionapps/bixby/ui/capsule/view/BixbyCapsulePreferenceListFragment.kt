/*
 * Lists capsule preference groups, reloading them every time the fragment is started. Its view
 * model is scoped to the host activity, so the loaded state lives beyond this fragment's view.
 * onStart asks the view model to load the groups, and onStop calls resetLoadFlag. That pairing
 * repeats the load on every return to the screen. onViewCreated binds the layout to the view
 * model, sets up the RecyclerView and registers the action bar home handler.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.DividerItemDecoration
import com.samsung.android.bixby.companionui.widget.base.ItemListAdapter
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel
import com.samsung.android.companionapps.bixby.util.handleActionBarHome
import com.samsung.android.companionapps.databinding.BixbyCapsulePreferenceListFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyCapsulePreferenceListFragment :
    Hilt_BixbyCapsulePreferenceListFragment(R.layout.bixby_capsule_preference_list_fragment) {

    /**
     * Shared with anything else in the activity that requests the same view model type.
     */
    private val viewModel: BixbyCapsulePreferenceListViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from another screen, and not only on first
        // creation.
        viewModel.loadCapsulePreferenceGroups()
    }

    override fun onStop() {
        // Called before super.onStop. Each stop therefore resets the flag before the next onStart
        // loads again.
        viewModel.resetLoadFlag()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = BixbyCapsulePreferenceListFragmentBinding.bind(view).also {
            // Binding to the view lifecycle stops bound observers once the view is destroyed.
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
        // RecyclerView's own size is declared independent of its contents, which avoids
        // re-measuring it on item changes.
        setHasFixedSize(true)
        // The adapter starts empty. This code adds no items to it directly.
        adapter = ItemListAdapter()
        addItemDecoration(DividerItemDecoration(context))
    }

    companion object {
        /** The action bar's home action: nothing beyond the default (CompanionProvider). */
        @JvmStatic
        fun provideUnit(): Any = Unit
    }
}
