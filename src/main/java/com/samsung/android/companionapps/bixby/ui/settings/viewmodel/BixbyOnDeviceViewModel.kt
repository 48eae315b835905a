/*
 * Holds the state of an on-device settings screen for one device, whose address is read from saved
 * state. The language code and the supported-language list are combined into a downloaded flag,
 * and that same step raises a one-way request to close the screen. User actions start coroutines
 * in the view-model scope that send a language-pack request, store the on-device flag or fetch
 * settings for the address.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.data.settings.LanguagePackOnDevice
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.domain.settings.SendOpenGalaxyStoreUseCase
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem
import com.samsung.android.companionapps.bixby.ui.settings.data.OnDeviceType
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BixbyOnDeviceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsUseCase: BixbySettingsUseCase,
    private val sendOpenGalaxyStoreUseCase: SendOpenGalaxyStoreUseCase,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    companion object {
        /**
         * Returns an empty string when the saved state has no address, and the empty string is
         * then passed on unchanged to requests.
         */
        @JvmStatic
        fun readDeviceAddress(viewModel: BixbyOnDeviceViewModel): String =
            viewModel.savedStateHandle.get<String>("device_address") ?: ""

        private const val TAG = "BixbyOnDeviceViewModel"
    }

    /**
     * Read from saved state on first use, then cached for the life of the view model.
     */
    private val deviceAddress: String by lazy { readDeviceAddress(this) }

    private val _needToFinishActivity = MutableLiveData<Boolean>()
    val needToFinishActivity: LiveData<Boolean> get() = _needToFinishActivity

    val languageDownloaded: LiveData<Boolean> = loadLanguageDownloaded()

    /**
     * The setting is stored as a string, so only "true" in any letter case maps to true.
     */
    val isOnDevice: LiveData<Boolean> = settingsUseCase.isOnDeviceChecked()
        .map { it.toBoolean() }
        .asLiveData()

    /**
     * Returns without sending anything if the language-code flow completes without a value.
     */
    private suspend fun downloadLanguage(isDownloadRequest: Boolean = true) {
        val code = settingsUseCase.getLanguageCode().firstOrNull() ?: return
        // Picks the first voice style with the same locale and a default profile of "true". For
        // example, for code X and styles [a(X, "false"), b(X, "true")], the result is "b". With no
        // match, an empty name is sent.
        val serverLocale = settingsUseCase.getVoiceStyleList().firstOrNull()
            ?.filter { it.serverLocale == code && it.defaultProfile.toBoolean() }
            ?.firstOrNull()?.name ?: ""
        val language = LanguagePackOnDevice(
            languageCode = code,
            voiceStyleCode = serverLocale,
            isTurnOnAfterDownload = isDownloadRequest.toString()
        )
        sendOpenGalaxyStoreUseCase.sendGalaxyStoreRunOnWatch(deviceAddress, language)
    }

    /**
     * Re-runs each time either flow emits, and distinctUntilChanged drops repeated results, so
     * observers see only changes.
     */
    private fun loadLanguageDownloaded(): LiveData<Boolean> {
        return (
            combine(
                settingsUseCase.getLanguageCode(),
                settingsUseCase.getLanguageList(),
            ) { currLanguage, supportLanguageList ->
                var languageDownloaded = false
                LogHelper.infoBLog("Current Language: ", currLanguage, TAG)

                val locales = supportLanguageList.map {
                    LanguageListItem(
                        it.languageCode,
                        OnDeviceType.toEnum(it.languageType),
                        it.displayName,
                        it.languageCode == currLanguage,
                    ).also { item ->
                        BLog.i(TAG, "Language Item: ${item.code} - ${item.onDeviceType}")
                    }
                }
                // An empty list yields false and leaves the close request untouched.
                if (locales.isEmpty())
                    return@combine false

                // Stops at the first entry of the current language that is downloaded or updatable
                for (item in locales) {
                    // The loop does not stop on unusable entries, so a later usable entry still
                    // counts. For example, [X: NOT_SUPPORTED, X: AVAILABLE] sets the close request
                    // and still yields true.
                    if (item.code == currLanguage) {
                        if (item.onDeviceType == OnDeviceType.NOT_APPLICABLE || item.onDeviceType == OnDeviceType.NOT_SUPPORTED) {
                            // The flag is only ever set to true, never reset.
                            _needToFinishActivity.value = true
                        }
                        if (item.onDeviceType == OnDeviceType.AVAILABLE || item.onDeviceType == OnDeviceType.UPDATABLE) {
                            languageDownloaded = true
                            break
                        }
                    }
                }
                return@combine languageDownloaded
            }
        ).distinctUntilChanged().asLiveData()
    }

    fun onDownloadLanguageClick(isDownloadRequest: Boolean = true) {
        // Runs on the IO dispatcher, and any failure is logged and dropped.
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                downloadLanguage(isDownloadRequest)
            } catch (e: Exception) {
                LogHelper.errorBLog("Failed to download language: ", e.message, TAG)
            }
        }
    }

    /**
     * Returns the Job so that callers can wait for the write to finish.
     */
    fun setOnDeviceBixby(value: Boolean): Job {
        return viewModelScope.launch {
            settingsUseCase.setOnDevice(value.toString())
        }
    }

    fun updateSettings() {
        // Uses the cached address, so a missing saved address sends an empty string.
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                settingsUseCase.fetchSetting(deviceAddress)
            } catch (e: Exception) {
                LogHelper.errorBLog("Failed to update settings: ", e.message, TAG)
            }
        }
    }
}
