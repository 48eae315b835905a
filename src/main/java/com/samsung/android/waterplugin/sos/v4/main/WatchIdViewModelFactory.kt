/*
 * Builds SOSMainViewModelV4 for one watch ID, with dependencies made from that ID and the number
 * 5, for any requested model class.
 */
package com.samsung.android.waterplugin.sos.v4.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.FallDetectionDependencies

class WatchIdViewModelFactory(val watchId: String) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSMainViewModelV4(
            FallDetectionDependencies(watchId, 5)
        ) as T
    }
}
