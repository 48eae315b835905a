/*
 * Hosts the Bixby end point debug screen. It binds the layout to BixbyDebugSettingsViewModel,
 * which is scoped to the activity so every fragment of that activity shares one instance. It then
 * gives the list a BixbyEndPointAdapter built on that view model.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel
import com.samsung.android.companionapps.databinding.BixbyDebugEndPointFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyEndPointFragment : Hilt_BixbyEndPointFragment(R.layout.bixby_debug_end_point_fragment) {

    private val viewModel: BixbyDebugSettingsViewModel by activityViewModels()

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // The callback given to the adapter leaves this screen through the activity's back
        // handling.
        recyclerView.adapter = BixbyEndPointAdapter(viewModel) {
            requireActivity().onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BixbyDebugEndPointFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel
            initRecyclerView(recyclerView)
        }
    }
}
