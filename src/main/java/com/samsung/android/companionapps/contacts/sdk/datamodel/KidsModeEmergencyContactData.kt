/*
 * Holds one emergency contact's number, name, optional photo, deletion flag and last-update
 * timestamp.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

data class KidsModeEmergencyContactData(
    val id: Long?,
    val btAddress: String?,
    val name: String,
    val number: String,
    val photo: ByteArray?,
    val deleted: Boolean,
    val lastUpdatedTimestamp: Long
)
