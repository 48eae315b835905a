/*
 * Pairs a row id with an event id; both default to 0.
 */
package com.samsung.android.companionapps.calendar.common.model

data class IdSet(
    val id: Long = 0,
    val eventId: Long = 0,
)
