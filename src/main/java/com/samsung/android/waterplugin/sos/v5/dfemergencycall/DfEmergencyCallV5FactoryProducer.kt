package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import androidx.lifecycle.ViewModelProvider

/** The view model factory of the fall detection call screen, for the watch it was opened for. */
class DfEmergencyCallV5FactoryProducer(
    private val fragment: SOSDFEmergencyCallFragmentV5,
    @Suppress("unused") private val kind: Int
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = SOSDFEmergencyCallViewModelFactory(fragment.mDeviceId)
}
