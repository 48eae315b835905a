/*
 * Stores a voice style in preferences, first sending it as new settings unless the change comes
 * from a language switch.
 */
package com.samsung.android.companionapps.bixby.domain.settings

import com.samsung.android.companionapps.bixby.data.settings.BixbySettings

class SetVoiceStyleAction(
    private val fromLanguageChange: Boolean,
    private val useCase: BixbySettingsUseCase,
    private val voiceStyle: String,
) {
    suspend fun run() {
        if (!fromLanguageChange) {
            // Only speakingStyleName is passed, so the other settings fields take their defaults.
            useCase.sendNewSettings(BixbySettings(speakingStyleName = voiceStyle))
        }
        useCase.preference.putVoiceStyle(voiceStyle)
    }
}
