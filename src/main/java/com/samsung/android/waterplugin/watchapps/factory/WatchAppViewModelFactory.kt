/*
 * Supplies the view-model provider with AppDetailViewModel instances built from the device id and
 * repository passed to the constructor. Any other requested class is rejected with an exception.
 */
package com.samsung.android.waterplugin.watchapps.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.watchapps.repository.AppDetailInfoDataRepository
import com.samsung.android.waterplugin.watchapps.viewmodel.AppDetailViewModel

class WatchAppViewModelFactory(private val deviceId: String, private val repository: AppDetailInfoDataRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches when a supertype such as ViewModel itself is requested.
        if (modelClass.isAssignableFrom(AppDetailViewModel::class.java)) {
            return AppDetailViewModel(deviceId, repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
