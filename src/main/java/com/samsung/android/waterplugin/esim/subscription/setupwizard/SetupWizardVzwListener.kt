/*
 * Receives the delta manager's checkFlowFromLookupData callback and, on the UI thread, only
 * replaces the setup title with a carrier-specific string. It does not change the step or
 * dispatch.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.esim.delta.EsimDeltaManager

class SetupWizardVzwListener(private val listener: SetupWizardEsimEventListener): EsimDeltaManager.SetupWizardVZWInterface {

    override fun checkFlowFromLookupData() {
        listener.activity!!.runOnUiThread { dispatchCheckFlowFromLookupData() }
    }

    private fun dispatchCheckFlowFromLookupData() {
        listener.controlParameter.mSetupTitle.setText(listener.activity!!.resources.getString(R.string.mobile_networks_setup_title_for_verizon)
        )
    }
}
