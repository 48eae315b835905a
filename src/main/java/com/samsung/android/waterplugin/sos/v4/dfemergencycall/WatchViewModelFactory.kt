/*
 * Builds the emergency call view model for one watch id and returns an EmergencyCallViewModel
 * whatever class is requested.
 */
package com.samsung.android.waterplugin.sos.v4.dfemergencycall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WatchViewModelFactory(private val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmergencyCallViewModel(
            EmergencyCallUseCases(watchId)
        )
                as T
    }
}
