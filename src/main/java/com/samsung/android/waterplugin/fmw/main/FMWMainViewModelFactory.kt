/*
 * Builds FMWMainViewModel with a device id, which the default no-argument factory cannot supply.
 */
package com.samsung.android.waterplugin.fmw.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FMWMainViewModelFactory(private val deviceId: String) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FMWMainViewModel(deviceId) as T
    }
}
