/*
 * Marks a history row as a command group or a day header.
 */
package com.samsung.android.bixby.companion.conversationhistory

enum class HistoryItemType {
    Command,
    Date
}
