/*
 * Backs an on-device language settings screen for a paired device, whose address is read once from
 * saved state. It exposes the on-device flag and a language list as LiveData, built from the
 * settings use case's flows. Selecting a language runs setLanguage in the use case's global scope:
 * it switches the language and default voice style, waits, clears preferences and refreshes the
 * plugin cache. A download click sends a language pack request toward the watch.
 * updateLanguageCode fetches settings only while isNeedFetchLanguage is true.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.data.settings.LanguagePackOnDevice
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.domain.settings.SendOpenGalaxyStoreUseCase
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem
import com.samsung.android.companionapps.bixby.ui.settings.data.OnDeviceType
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BixbyLanguageOnDeviceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsUseCase: BixbySettingsUseCase,
    private val sendOpenGalaxyStoreUseCase: SendOpenGalaxyStoreUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method; it reads the "device_address"
         * entry from the ViewModel's saved state.
         */
        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyLanguageOnDeviceViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address") ?: ""

        private const val TAG = "BixbyLanguageOnDeviceViewModel"

        /**
         * Milliseconds setLanguage waits after changing language and voice style, before it clears
         * preferences and updates the plugin cache.
         */
        private const val DELAY_TIME_FOR_CHANGE_LANGUAGE = 2000L
    }

    /**
     * Lazy, so the saved-state lookup runs on first use only; later changes to that entry are not
     * picked up.
     */
    private val deviceAddress: String by lazy { readDeviceAddress(this) }

    /**
     * The stored value is a string, so toBoolean yields true only for "true" in any case; anything
     * else, such as "1", reads as false.
     */
    val isOnDevice: LiveData<Boolean> = settingsUseCase.isOnDeviceChecked()
        .map {
            it.toBoolean()
        }.asLiveData()

    val languageList: LiveData<List<LanguageListItem>> = loadLanguageList()

    // When false, fetching the settings from the plugin is skipped.
    private var isNeedFetchLanguage: Boolean = true

    /**
     * combine emits once both flows have emitted, then again on each new value from either. Each
     * item is selected when its code equals the current one, so a current code of "en-US" marks
     * only that entry. distinctUntilChanged keeps equal lists from reaching observers twice.
     */
    private fun loadLanguageList(): LiveData<List<LanguageListItem>> {
        return combine(
            settingsUseCase.getLanguageCode(),
            settingsUseCase.getLanguageList()
        ) { currentLanguage, languageList ->
            LogHelper.infoBLog("Current Language: ", currentLanguage, TAG)

            languageList.map {
                val isAvailable = OnDeviceType.toEnum(it.languageType)
                BLog.i(TAG, "Language Item: ${it.languageCode} - $isAvailable")
                LanguageListItem(
                    code = it.languageCode,
                    onDeviceType = isAvailable,
                    name = it.displayName,
                    selected = it.languageCode == currentLanguage
                )
            }
        }.distinctUntilChanged().asLiveData()
    }

    private suspend fun setLanguage(languageCode: String) {
        try {
            // Returns early when the current code is null or already equals the request, so
            // reselecting the active language changes nothing.
            val currentLanguage = settingsUseCase.getLanguageCode().first()
                ?.takeIf { it != languageCode } ?: return

            // change language
            settingsUseCase.setLanguage(languageCode)
            // change default voice style
            val profile = settingsUseCase.getDefaultVoiceStyle(currentLanguage, languageCode)
            // The voice style is derived from both the old and new codes and is applied only when
            // one is found.
            if (profile != null) {
                settingsUseCase.setVoiceStyle(profile.serverProfile, true)
            }

            // The preferences are cleared before the plugin cache is updated for this device.
            delay(DELAY_TIME_FOR_CHANGE_LANGUAGE)
            // Need to update data to plugin.
            PrefUtils.clearUpAllPrefs()
            settingsUseCase.updateCacheForPlugin(deviceAddress)
        } catch (e: Exception) {
            LogHelper.errorBLog("Failed to set language: ", e.message, TAG)
        }
    }

    private suspend fun downloadLanguage(language: LanguageListItem, isDownloadRequest: Boolean = true) {
        // Takes the first voice style whose server locale matches the language and whose
        // defaultProfile reads as true; with no match the style name sent is empty.
        val style = settingsUseCase.getVoiceStyleList().first()?.find {
            it.serverLocale == language.code && it.defaultProfile.toBoolean()
        }
        val languagePackOnDevice = LanguagePackOnDevice(
            languageCode = language.code,
            voiceStyleCode = style?.name ?: "",
            isTurnOnAfterDownload = isDownloadRequest.toString()
        )
        BLog.i(TAG, "languagePackOnDevice: language = ${languagePackOnDevice.languageCode}" +
            ", style = ${languagePackOnDevice.voiceStyleCode}, turnOn = ${languagePackOnDevice.isTurnOnAfterDownload}")

        sendOpenGalaxyStoreUseCase.sendGalaxyStoreRunOnWatch(deviceAddress, languagePackOnDevice)
    }

    fun onDownloadLanguageClick(language: LanguageListItem, isDownloadRequest: Boolean = true) {
        // Runs on the IO dispatcher, and any exception from the download request is logged rather
        // than rethrown.
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                downloadLanguage(language, isDownloadRequest)
            } catch (e: Exception) {
                LogHelper.errorBLog("Failed to download language: ", e.message, TAG)
            }
        }
    }

    fun setLanguageCode(code: String): Job {
        // Launched in the use case's global scope instead of viewModelScope, so clearing this
        // ViewModel does not cancel it; the returned Job lets callers join or cancel.
        return settingsUseCase.globalScope.launch {
            setLanguage(code)
        }
    }

    fun turnOffOnDeviceMode(): Job = viewModelScope.launch {
        BLog.i(TAG, "turn off on device mode")
        // Writes the string "false", matching the string form that isOnDevice parses.
        settingsUseCase.setOnDevice("false")
    }

    fun updateLanguageCode() = viewModelScope.launch {
        // When the flag is false the fetch is skipped; otherwise fetch errors are only logged.
        if (!isNeedFetchLanguage) {
            BLog.i(TAG, "plugin changed language >> no need fetch")
            return@launch
        }

        try {
            settingsUseCase.fetchSetting(deviceAddress)
        } catch (e: Exception) {
            LogHelper.errorBLog("Failed to update language code: ", e.message, TAG)
        }
    }
}
