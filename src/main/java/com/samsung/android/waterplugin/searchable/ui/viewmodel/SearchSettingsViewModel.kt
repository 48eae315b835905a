/*
 * Keeps isHistoryEnabled in step with the repository's history-setting stream and sends the user's
 * toggle back to the repository. The observer created with each instance routes every change
 * through the companion function, which posts it as this model's value. init registers that
 * observer forever and deInit removes it, so deInit must run before the model is discarded.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.android.waterplugin.searchable.repositories.SearchHomeRepository
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class SearchSettingsViewModel(private val repository: SearchHomeRepository) : ViewModel() {
    var isHistoryEnabled = MutableLiveData<Boolean>()

    /**
     * This property initializer runs before the init block, so the observer already exists when
     * init registers it.
     */
    private var isHistorySettingsEnabledObserver: Observer<Boolean> =
        Observer { value -> onHistorySettingsEnabledChanged(this, value) }

    init {
        SearchLog.d(TAG, "init() enter.")
        repository.isHistorySettingsEnabled.observeForever(isHistorySettingsEnabledObserver)
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        repository.isHistorySettingsEnabled.removeObserver(isHistorySettingsEnabledObserver)
    }

    /**
     * The new status reaches isHistoryEnabled only after the repository's stream emits it back
     * through the observer.
     */
    fun saveSearchHistoryEnabledStatus(status: Boolean) {
        SearchLog.d(TAG, "saveSearchHistoryEnabledStatus() enter.")
        repository.saveSearchHistoryEnabledStatus(status)
        SearchLog.i(TAG, "saveSearchHistoryEnabledStatus() status: $status")
    }

    companion object {
        private const val TAG = "SearchSettingsViewModel"

        @JvmStatic
        fun onHistorySettingsEnabledChanged(viewModel: SearchSettingsViewModel, value: Boolean) {
            SearchLog.iw(TAG, "isHistorySettingsEnabledObserver() value changed: $value")
            viewModel.isHistoryEnabled.postValue(value)
        }
    }
}
