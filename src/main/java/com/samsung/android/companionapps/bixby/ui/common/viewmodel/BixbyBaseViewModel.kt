/*
 * A generic base ViewModel keeps a single UiState in a private MutableLiveData and exposes it
 * read-only. It also derives three streams from that one source: a loading flag, the item and the
 * error. Subclasses call requestLoad with a suspend body, which sets Loading and then either
 * Success or Error, so every derived stream updates from the same state change. deviceAddress is
 * read from the saved state and used as the key for the client-info lookup in the data store.
 */
package com.samsung.android.companionapps.bixby.ui.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.filterNotNull
import com.samsung.android.companionapps.bixby.ui.common.data.UiState
import com.samsung.android.companionapps.bixby.util.BLog
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

open class BixbyBaseViewModel<T>
    constructor(
        open val savedStateHandle: SavedStateHandle,
        open val dataStore: BixbyDataStore,
        open val systemService: SystemService,
        open val dispatcherProvider: DispatcherProvider,
    ) : ViewModel() {
        companion object {
            private const val TAG = "BaseViewModel"

            // The state reads under the names ActivityTaskRunnable calls them by.
            @JvmStatic
            fun isUiStateLoading(state: UiState<*>): Boolean = state.isLoading

            @JvmStatic
            fun <T> extractItem(state: UiState<T>): T? = state.item

            @JvmStatic
            fun extractError(state: UiState<*>): Throwable? = state.error
        }

        private val _uiState: MutableLiveData<UiState<T>> = MutableLiveData<UiState<T>>()
        val state: LiveData<UiState<T>> = _uiState

        val isLoading: LiveData<Boolean> = state.map { isUiStateLoading(it) }

        /**
         * The item and error streams run through filterNotNull, so their types are non-null T and
         * Throwable. States that carry no item, or no error, are not passed on to these observers.
         */
        val item: LiveData<T> = state.map { extractItem(it) }.filterNotNull()

        val error: LiveData<Throwable> = state.map { extractError(it) }.filterNotNull()

        /**
         * Read on first access and then cached for the ViewModel's lifetime; if the saved state
         * has no "device_address" entry, the value is "" and that string is what getClientInfo
         * passes to the data store.
         */
        val deviceAddress: String by lazy {
            savedStateHandle.get<String>("device_address") ?: ""
        }

        suspend fun getClientInfo(): WearBixbyClientInfo? {
            return dataStore.getWearBixbyClientInfo(deviceAddress)
        }

        fun isNetworkAvailable(): Boolean {
            return systemService.isNetworkAvailable()
        }

        /**
         * Any Throwable from loadBody other than a cancellation (a timeout counts as an error) becomes an Error state. Both states are posted, so Loading
         * may be dropped if Success follows before the main thread runs.
         */
        suspend fun requestLoad(loadBody: suspend () -> T) {
            setState(UiState.Loading())

            try {
                setState(UiState.Success(data = loadBody()))
            } catch (t: Throwable) {
                // Plain cancellation is rethrown so the coroutine actually stops and no Error
                // state is set. TimeoutCancellationException is a subclass of
                // CancellationException, so it has to be excluded explicitly; a withTimeout
                // expiring inside loadBody therefore lands in the Error branch.
                if (t is CancellationException && t !is TimeoutCancellationException) throw t
                BLog.e(TAG, "error occur", t)
                setState(UiState.Error(t))
            }
        }

        fun setState(
            state: UiState<T>,
            setImmediately: Boolean = false,
        ) {
            // Assigning value delivers at once but must run on the main thread. postValue may be
            // called from any thread; when several posts arrive before the main thread runs, only
            // the last one is delivered.
            if (setImmediately) {
                _uiState.value = state
            } else {
                _uiState.postValue(state)
            }
        }
    }
