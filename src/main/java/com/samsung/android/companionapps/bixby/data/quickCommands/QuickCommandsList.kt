package com.samsung.android.companionapps.bixby.data.quickCommands

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * QuickCommands.kt 내부
 */
@Serializable
data class QuickCommandsList(
    @SerialName("capsuleId")
    val capsuleId: String = "",
    @SerialName("utterance")
    val utterance: String = ""
)
