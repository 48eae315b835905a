/*
 * Builds the lock watch view model bound to one device id.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FMWLockWatchViewModelFactory(
    val deviceId: String
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass; every request gets this view model type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FMWLockWatchViewModel(deviceId) as T
    }
}
