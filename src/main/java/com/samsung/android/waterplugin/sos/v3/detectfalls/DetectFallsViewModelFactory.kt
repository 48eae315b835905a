/*
 * Builds the fall detection view model for one watch by wrapping watchId in
 * FallDetectionDependencies, whatever class is asked for.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.FallDetectionDependencies

class DetectFallsViewModelFactory(
    val watchId: String
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SOSDetectFallsViewModelV3(
            FallDetectionDependencies(watchId)
        ) as T
    }
}
