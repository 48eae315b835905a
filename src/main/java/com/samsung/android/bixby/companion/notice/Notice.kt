/*
 * Immutable notice for display, with millisecond times and importance, read and new flags.
 */
package com.samsung.android.bixby.companion.notice

data class Notice(
    val id: Int,
    val title: String,
    val contentUrl: String,
    val startTime: Long,
    val endTime: Long,
    val isImportant: Boolean,
    val isRead: Boolean,
    val isNew: Boolean
)
