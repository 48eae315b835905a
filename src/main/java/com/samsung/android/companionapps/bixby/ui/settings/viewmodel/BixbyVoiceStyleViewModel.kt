/*
 * Exposes Bixby voice settings to the UI as LiveData derived from the settings use case's flows.
 * The language name and on-device flag pass straight through. On-device support and the voice
 * style list are recomputed whenever any of their source flows emits. Those two combine the
 * current language code with either the language list or the style catalogue and the selected
 * style. setVoiceStyle writes back through the use case in viewModelScope. The lists change only
 * when the use case's flows emit again.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem
import com.samsung.android.companionapps.bixby.ui.settings.data.OnDeviceType
import com.samsung.android.companionapps.bixby.ui.settings.data.VoiceStyleListItem
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

public class BixbyVoiceStyleViewModel(
    private val settingsUseCase: BixbySettingsUseCase
) : ViewModel() {

    public val bixbyLanguage: LiveData<String> = settingsUseCase.getLanguageDisplayName().asLiveData()

    /**
     * The stored value is text; toBoolean gives true only for "true" in any letter case, so null
     * or any other text gives false.
     */
    public val isOnDevice: LiveData<Boolean> = settingsUseCase.isOnDeviceChecked().map { it.toBoolean() }.asLiveData()
    public val voiceStyleList: LiveData<List<VoiceStyleListItem>> = loadVoiceStyleList()
    public val isOnDeviceSupported: LiveData<Boolean> = getIsOnDeviceSupported()

    private fun getIsOnDeviceSupported(): LiveData<Boolean> {
        // Nothing is emitted until both the language code and the language list flows have emitted
        // at least once.
        return settingsUseCase.getLanguageCode().combine(settingsUseCase.getLanguageList()) { languageCode, languageList ->
            val list = languageList.map { it ->
                LanguageListItem(
                    it.languageCode,
                    OnDeviceType.toEnum(it.languageType),
                    it.displayName,
                    it.languageCode == languageCode
                )
            }
            // Supported when the current language offers any on-device mode
            list.any {
                // For example, if the current code's type is NOT_SUPPORTED the result is false,
                // any other type gives true, and a code missing from the list gives false.
                it.code == languageCode
                        && it.onDeviceType != OnDeviceType.NOT_SUPPORTED
                        && it.onDeviceType != OnDeviceType.NOT_APPLICABLE
            }
        }.asLiveData()
    }

    private fun loadVoiceStyleList(): LiveData<List<VoiceStyleListItem>> {
        return combine(
            settingsUseCase.getVoiceStyleList(),
            settingsUseCase.getVoiceStyle(),
            settingsUseCase.getLanguageCode()
        ) { voiceStyles, selectedStyle, locale ->
            val styles = voiceStyles.orEmpty().filter { it.serverLocale == locale }
            styles.map {
                // An item is marked selected when its serverProfile equals the stored style, and
                // flagged as celebrity only when its category is exactly "Celebrity Voice".
                VoiceStyleListItem(it.name, it.serverProfile,
                    it.serverProfile == selectedStyle, it.category == CELEBRITY_VOICE, it.imageUrl)
            }
        }
            .asLiveData()
    }

    public fun setVoiceStyle(profile: String) {
        // Any exception from the use case is logged and dropped, so callers get no error signal
        // and the displayed selection stays as it was.
        viewModelScope.launch {
            try {
                settingsUseCase.setVoiceStyle(profile, false)
            } catch (e: Exception) {
                BLog.d(TAG, "Error occurred when setting voice style: ${e.message}")
            }
        }
    }

    public companion object {
        private const val TAG = "BixbyWakeUpViewModel"
        private const val CELEBRITY_VOICE = "Celebrity Voice"
    }
}
