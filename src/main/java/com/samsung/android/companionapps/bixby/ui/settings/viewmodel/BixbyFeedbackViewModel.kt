/*
 * Bridges Bixby feedback settings between the settings use case and the UI: each read flow is
 * mapped and turned into LiveData that collects while observed, and each write runs asynchronously
 * in viewModelScope.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.bixby.contract.WakeupCommand
import com.samsung.android.companionapps.bixby.domain.settings.BixbySettingsUseCase
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Feedback View Model
 * @param settingsUseCase [BixbySettingsUseCase]
 */
class BixbyFeedbackViewModel(private val settingsUseCase: BixbySettingsUseCase) :
    ViewModel() {
    val soundFeedbackSupported: LiveData<Boolean> =
        settingsUseCase.getSoundFeedbackSupported().map { it.toBoolean() }.asLiveData()
    val soundFeedback: LiveData<Boolean> =
        settingsUseCase.getSoundFeedback().map { it.toBoolean() }.asLiveData()
    val responseType: LiveData<String> =
        settingsUseCase.getVoiceResponse().asLiveData()
    /**
     * Observers receive whatever WakeupCommand.getWakeupPhraseStringId returns for the stored
     * phrase, not the phrase itself.
     */
    val wakeUpPhrase = settingsUseCase.getWakeUpPhrase()
        .map { WakeupCommand.getWakeupPhraseStringId(it) }.asLiveData()

    /**
     * Store Bixby response type setting value
     */
    fun setResponseType(type: String) {
        viewModelScope.launch {
            settingsUseCase.setVoiceResponse(type)
        }
    }

    /**
     * Store sound feedback setting value
     */
    fun setSoundFeedback(soundFeedback: String) = viewModelScope.launch {
        // Unlike setResponseType, this returns the launched Job, so callers can join or cancel the
        // write.
        settingsUseCase.setSoundFeedback(soundFeedback)
    }
}
