/*
 * One row of the conversation history list: a day header with one timestamp, or one capsule's
 * commands with its device and flags.
 */
package com.samsung.android.bixby.companion.conversationhistory

data class ConversationHistory(
    val cpName: String = "",
    val iconUrl: String = "",
    val capsuleId: String = "",
    val commandList: List<HistoryCommand> = emptyList(),
    val deviceSubType: String? = "",
    val isLocationShared: Boolean = false,
    val isHiddenCapsule: Boolean = false,
    val timestamps: List<Long> = emptyList(),
    val itemType: HistoryItemType = HistoryItemType.Command
)
