/*
 * Links a Long key to a dataId, with a deleted flag and a last-update timestamp.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

data class SpeedDialData(
    var key: Long,
    var dataId: Long,
    var deleted: Boolean,
    var lastUpdatedTimestamp: Long
)
