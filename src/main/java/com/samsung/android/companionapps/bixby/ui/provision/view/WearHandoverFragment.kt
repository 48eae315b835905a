/*
 * Shows the wearable hand-over step and starts the hand-over as soon as its view is created. The
 * view model goes to the next page once the request returns. Each new view, for example after the
 * view is recreated, calls requestHandOver again.
 */
package com.samsung.android.companionapps.bixby.ui.provision.view

import android.os.Bundle
import android.view.View

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.databinding.BixbyWearHandoverFragmentBinding

/**
 * Hand over to wearable fragment in provision page
 */
class WearHandoverFragment : ProvisionFragment(R.layout.bixby_wear_handover_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Use data binding
         */
        BixbyWearHandoverFragmentBinding.bind(view).apply {
            this.viewModel = this@WearHandoverFragment.viewModel
            this.lifecycleOwner = this@WearHandoverFragment.viewLifecycleOwner

            initToolBar(toolbar)

            this@WearHandoverFragment.viewModel.requestHandOver()
        }
    }
}
