/*
 * Shows the summary debug screen. The layout is bound to the activity-scoped BixbySummaryViewModel
 * with the view lifecycle as owner, so bound values update only while the view exists. The
 * expandable list gets a SummaryListAdapter, which implements BixbySummaryBindable so the
 * summaryData binding adapter can hand it data.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel
import com.samsung.android.companionapps.databinding.BixbySummaryFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbySummaryFragment : Hilt_BixbySummaryFragment(R.layout.bixby_summary_fragment) {

    private val viewModel: BixbySummaryViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BixbySummaryFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            vm = viewModel

            summaryExpandableList.setAdapter(SummaryListAdapter(requireActivity(), viewModel))
        }
    }
}
