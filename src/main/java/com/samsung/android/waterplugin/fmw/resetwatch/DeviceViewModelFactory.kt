package com.samsung.android.waterplugin.fmw.resetwatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A factory to instantiate the [FMWResetWatchViewModel] correctly with a [deviceId]
 */
class DeviceViewModelFactory(private val deviceId: String) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored, so only FMWResetWatchViewModel can be requested through this factory.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FMWResetWatchViewModel(deviceId) as T
    }
}
