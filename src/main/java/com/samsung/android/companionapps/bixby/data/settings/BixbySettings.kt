package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * The assistant's settings on the watch. Each value is text and empty means "not in this message":
 * the phone sends one changed value at a time, and the watch reports changes the same way.
 */
@Serializable
data class BixbySettings(
    val languageCode: String = "",
    val speakingStyleName: String = "",
    val voiceResponse: String = "",
    val isVoiceWakeUp: String = "",
    val isOnDevice: String = "",
    val wakeupPhrase: String = "",
    val addShortcut: String = "",
    val soundFeedback: String = "",
    val languages: List<Language>? = null,
) {
    @Serializable
    data class Language(
        val languageCode: String? = null,
        val languageType: String? = null,
        val languageDisplayName: String? = null,
    )
}
