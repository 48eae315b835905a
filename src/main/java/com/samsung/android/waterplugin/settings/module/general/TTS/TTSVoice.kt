/*
 * One TTS voice; only isSelected can change after creation.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS

data class TTSVoice(
    val gender: String,
    val voiceId: String,
    val isDeletable: Boolean,
    val packageName: String,
    var isSelected: Boolean,
    val name: String
)
