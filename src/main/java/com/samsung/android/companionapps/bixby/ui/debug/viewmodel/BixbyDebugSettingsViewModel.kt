/*
 * Exposes debug settings for the device address held in saved state and passes edits to the debug
 * settings use case. The settings flow feeds one LiveData, and a second LiveData derived from it
 * decides whether the debug screen may open. Reads and writes that take the device address run in
 * viewModelScope. The endpoint, renderer version, country code and SQE updates are called directly
 * instead.
 */
package com.samsung.android.companionapps.bixby.ui.debug.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.bixby.data.debug.BixbyDebugSettings
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint
import com.samsung.android.companionapps.bixby.domain.debugsettings.DebugSettingsUseCase
import java.util.Locale
import kotlinx.coroutines.launch

class BixbyDebugSettingsViewModel(
        private val savedStateHandle: SavedStateHandle,
        private val settingsUseCase: DebugSettingsUseCase
) : ViewModel() {

    /**
     * Read from saved state once, on first use, and shared by every call that takes the device
     * address.
     */
    private val deviceAddress by lazy { savedStateHandle.get<String>("device_address") ?: "" }

    /**
     * The block runs while the LiveData is observed and emits each value the use case flow
     * produces.
     */
    val debugSettings: LiveData<BixbyDebugSettings> = liveData {
        settingsUseCase.getDebugSettings(deviceAddress).collect {
            emit(it)
        }
    }

    /**
     * Only getDowngradeAllAgreedTncs writes here; setDowngradeAllAgreedTncs does not refresh it.
     */
    val downgradeAllAgreedTncs = MutableLiveData<Boolean>()

    // Debug settings are open to QA/UT users, eng builds, or non-production endpoints
    val canEnterDebugSettings: LiveData<Boolean> = debugSettings.map {
        it.userType == "QA" || it.userType == "UT" ||
                settingsUseCase.isEngBuild() ||
                !it.currentEndPoint.url.lowercase(Locale.ROOT).startsWith("prd")
    }

    fun getDowngradeAllAgreedTncs() {
        viewModelScope.launch {
            downgradeAllAgreedTncs.postValue(
                    settingsUseCase.getDowngradeAllAgreedTnCs(deviceAddress))
        }
    }

    fun setDebugSettings() {
        viewModelScope.launch { settingsUseCase.setDebugSettings(deviceAddress) }
    }

    /**
     * These updates run synchronously on the caller's thread and pass no device address.
     */
    fun updateEndPoint(endPoint: BixbyEndPoint) {
        settingsUseCase.updateEndPoint(endPoint)
    }

    fun updateRendererVersion(rendererVersion: String) {
        settingsUseCase.updateRendererVersion(rendererVersion)
    }

    fun updateCountryCode(countryCode: String) {
        settingsUseCase.updateCountryCode(countryCode)
    }

    fun updateSupportSqe(checked: Boolean) {
        settingsUseCase.updateSupportSqe(checked)
    }

    fun setDowngradeAllAgreedTncs(checked: Boolean) {
        viewModelScope.launch {
            settingsUseCase.setDowngradeAllAgreedTnCs(checked, deviceAddress)
        }
    }

    fun triggerProvisionTncUpdate() {
        viewModelScope.launch { settingsUseCase.triggerProvisionTncUpdate(deviceAddress) }
    }
}
