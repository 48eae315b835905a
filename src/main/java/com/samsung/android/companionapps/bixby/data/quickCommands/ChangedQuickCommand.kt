package com.samsung.android.companionapps.bixby.data.quickCommands

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * QuickCommand 보이스 글랜스 반영 위한 값.
 *
 */
@Serializable
data class ChangedQuickCommand(
    @SerialName("isForced")
    val isForced: Boolean = false
)
