/*
 * Immutable holder for one raw contact's ids, display name, creation time, deletion flag and
 * revision, with data-class equality over all six values.
 */
package com.samsung.android.companionapps.contacts.datamodel

internal data class SaContactB2RawContactEntity(
        val rawContactId: String,
        val contactId: String,
        val displayName: String,
        val creationTime: Long,
        val isDeleted: Boolean,
        val revision: Int
)
