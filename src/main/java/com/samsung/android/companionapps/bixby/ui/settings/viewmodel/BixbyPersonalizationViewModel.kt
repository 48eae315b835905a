/*
 * Holds the personalized-Bixby on/off setting for one device. At creation it reads the device
 * address from the saved state, fetches the current value through the settings use case and
 * publishes it as LiveData. An update first cancels a load still in flight, so that load cannot
 * post its older value after the user's change. It then writes the new value in the use case's own
 * scope.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BixbyPersonalizationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsUseCase: BixbySettingsUseCase
) : ViewModel() {

    companion object {
        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyPersonalizationViewModel): String =
            viewModel.savedStateHandle["device_address"] ?: ""

        private const val TAG = "BixbyPersonalizationViewModel"
    }

    private var job: Job? = null

    private val _personalizedBixby = MutableLiveData<Boolean>()
    val personalizedBixby: LiveData<Boolean> = _personalizedBixby
    /**
     * Lazy, so the saved state is read once, on first use inside the load coroutine or an update.
     */
    val deviceAddress: String by lazy { readDeviceAddress(this) }

    init {
        loadPersonalizedBixby()
    }

    private fun loadPersonalizedBixby() {
        // The launched job is kept so updatePersonalization can cancel it; a failure is only
        // logged and leaves personalizedBixby without a value.
        job = viewModelScope.launch {

            try {
                val isPersonalized = settingsUseCase.getPersonalizedBixby(deviceAddress)
                _personalizedBixby.value = isPersonalized
            } catch (e: Exception) {
                LogHelper.errorBLog("Error in loading personalized Bixby: ", e.message, TAG)
            }
        }
    }

    fun updatePersonalization(value: Boolean) {
        BLog.i(TAG, "updatePersonalization change to $value")
        if (job?.isActive == true) {
            job?.cancel()
            BLog.i(TAG, "updatePersonalization cancel")
        }
        // Launched in the use case's scope rather than viewModelScope, so the write is not tied to
        // this ViewModel's lifetime. Errors are only logged, and personalizedBixby is not set to
        // the new value here.
        settingsUseCase.globalScope.launch {
            try {
                settingsUseCase.setPersonalizedBixby(deviceAddress, value)
            } catch (e: Exception) {
                LogHelper.errorBLog("Error in updating personalized Bixby: ", e.message, TAG)
            }
        }
    }
}
