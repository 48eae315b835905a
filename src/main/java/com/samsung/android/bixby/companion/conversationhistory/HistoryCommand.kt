/*
 * One exchange: the spoken utterance and the reply text, either of which may be null.
 */
package com.samsung.android.bixby.companion.conversationhistory

data class HistoryCommand(
    val utterance: String?,
    val nlg: String?
)
