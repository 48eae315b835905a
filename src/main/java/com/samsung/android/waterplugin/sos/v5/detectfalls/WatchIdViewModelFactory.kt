/*
 * Builds the fall detection view model for one watch id, whatever ViewModel class is asked for,
 * and casts it unchecked to that class.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WatchIdViewModelFactory(private val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSDetectFallsViewModelV5(FallDetectionDialogHolder(watchId)) as T
    }
}
