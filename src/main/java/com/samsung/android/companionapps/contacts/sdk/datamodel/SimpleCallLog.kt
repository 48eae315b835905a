/*
 * Holds a call log entry's id, an optional cached name and its date as a Long.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

data class SimpleCallLog(
    var id: String,
    var cachedName: String?,
    var date: Long
)
