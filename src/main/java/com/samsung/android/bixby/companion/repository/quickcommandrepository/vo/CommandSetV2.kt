/*
 * Serializable command entry: its text, capsule id and ordering position.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo

import kotlinx.serialization.Serializable

@Serializable
data class CommandSetV2(
    val command: String,
    val capsuleId: String,
    val commandOrder: Int,
)
