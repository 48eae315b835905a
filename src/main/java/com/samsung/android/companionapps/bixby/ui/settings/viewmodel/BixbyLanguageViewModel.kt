/*
 * Gives a language settings screen the language list with the current choice marked, plus an
 * on-device flag, as LiveData built from use-case flows, and changes the language on request. A
 * change skips an unchanged code, stores the new code, applies the default voice style for the old
 * and new pair if one exists, waits, clears stored preferences, then refreshes the plugin cache
 * for the device address read from saved state.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BixbyLanguageViewModel(private val savedStateHandle: SavedStateHandle, private val settingsUseCase: BixbySettingsUseCase) :
    ViewModel() {

    companion object {
        @JvmStatic
        fun getLanguageListOf(viewModel: BixbyLanguageViewModel): LiveData<List<LanguageListItem>> =
            viewModel.loadLanguageList()

        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyLanguageViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address") ?: ""

        /**
         * Milliseconds to wait after the language and voice style are set, before preferences are
         * cleared.
         */
        private const val DELAY_TIME_FOR_CHANGE_LANGUAGE: Long = 2000
        private const val TAG = "BixbyLanguageViewModel"
    }
    private val deviceAddress by lazy { readDeviceAddress(this) }

    /**
     * Lazy, so the combined flow is built once, on first access, and shared by all observers.
     */
    val languageList by lazy { getLanguageListOf(this) }

    /**
     * String.toBoolean is true only for "true" in any case, so "True" gives true and "1" gives
     * false.
     */
    val isOnDevice = settingsUseCase.isOnDeviceChecked().map { status ->
        status.toBoolean()
    }.asLiveData()

    private fun loadLanguageList(): LiveData<List<LanguageListItem>> {
        // Re-emits when either flow emits: with code "en-US" and a list of "en-US" and "ko-KR",
        // only the first item is marked selected.
        return combine(
            settingsUseCase.getLanguageCode(),
            settingsUseCase.getLanguageList()
        ) { selectedLanguageCode, languageList ->
            languageList.map {
                LanguageListItem(
                    code = it.languageCode,
                    name = it.displayName,
                    selected = it.languageCode == selectedLanguageCode
                )
            }
        }.asLiveData()
    }

    private suspend fun setLanguage(languageCode: String) {
        try {
            // Takes only the current value of the code flow, without keeping a subscription.
            val previousLanguageCode = settingsUseCase.getLanguageCode().first()
            if (languageCode == previousLanguageCode) {
                return
            }

            settingsUseCase.setLanguage(languageCode)

            val speakingStyle = settingsUseCase.getDefaultVoiceStyle(
                previousLanguageCode,
                languageCode
            )
            // A null style leaves the voice style as it is.
            speakingStyle?.let { voiceStyle ->
                settingsUseCase.setVoiceStyle(voiceStyle.serverProfile, true)
            }
            delay(DELAY_TIME_FOR_CHANGE_LANGUAGE)
            PrefUtils.clearUpAllPrefs()
            settingsUseCase.updateCacheForPlugin(deviceAddress)
        } catch (e: Exception) {
            LogHelper.errorBLog("Failed to set language: ", e.message, TAG)
        }
    }

    fun setLanguageCode(code: String) =
        settingsUseCase.globalScope.launch {
            setLanguage(code)
        }
}
