/*
 * One entry in a voice style list, whose image URI may be null.
 */
package com.samsung.android.companionapps.bixby.ui.settings.data

data class VoiceStyleListItem(
    val name: String,
    val serverProfile: String,
    val selected: Boolean,
    val isCeleb: Boolean,
    val imageUri: String?
)
