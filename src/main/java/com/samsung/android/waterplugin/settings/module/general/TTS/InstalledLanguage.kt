/*
 * Holds one installed TTS language with its voices; summary and default voice are mutable.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS

data class InstalledLanguage(
    val name: String,
    var summary: String,
    var defaultVoiceId: String,
    val languageId: String,
    val voiceList: ArrayList<TTSVoice>
)
