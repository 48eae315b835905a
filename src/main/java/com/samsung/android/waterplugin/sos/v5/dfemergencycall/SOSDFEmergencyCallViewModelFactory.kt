/*
 * Supplies the V5 fall-detection emergency-call view model, built on use cases scoped to one watch
 * ID.
 */
package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.sos.v4.dfemergencycall.EmergencyCallUseCases

class SOSDFEmergencyCallViewModelFactory(val watchId: String) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always returns an SOSDFEmergencyCallViewModelV5 for watchId.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSDFEmergencyCallViewModelV5(EmergencyCallUseCases(watchId)) as T
    }
}
