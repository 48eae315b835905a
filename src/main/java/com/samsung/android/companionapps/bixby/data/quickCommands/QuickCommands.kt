package com.samsung.android.companionapps.bixby.data.quickCommands

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bixby QuickCommands 의 데이터 형식
 *
 */
@Serializable
data class QuickCommands(
    @SerialName("quickCommandKeyword")
    val quickCommandKeyword: String = "",
    @SerialName("isRunQuickly")
    val isRunQuickly: String = "false",
    @SerialName("quickCommands")
    val commandList: List<QuickCommandsList> = emptyList()
)
