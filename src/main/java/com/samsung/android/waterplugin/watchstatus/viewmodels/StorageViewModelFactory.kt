/*
 * Creates StorageInfoViewModel, or StorageFilesViewModel bound to the mType given to the factory,
 * and throws IllegalArgumentException for any other requested class.
 */
package com.samsung.android.waterplugin.watchstatus.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class StorageViewModelFactory(
        private val mType: Int = 0
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StorageInfoViewModel::class.java)) {
            return StorageInfoViewModel() as T
        }

        if (modelClass.isAssignableFrom(StorageFilesViewModel::class.java)) {
            return StorageFilesViewModel(mType) as T
        }

        throw IllegalArgumentException()
    }
}
