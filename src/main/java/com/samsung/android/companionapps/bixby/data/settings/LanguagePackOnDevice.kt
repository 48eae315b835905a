package com.samsung.android.companionapps.bixby.data.settings

import kotlinx.serialization.Serializable

/**
 * Asks the watch to open the store for an on-device language pack: the language, its voice, and
 * whether to turn on-device mode on after the download ("true"/"false").
 */
@Serializable
data class LanguagePackOnDevice(
    val languageCode: String = "",
    val voiceStyleCode: String = "",
    val isTurnOnAfterDownload: String = "",
)
