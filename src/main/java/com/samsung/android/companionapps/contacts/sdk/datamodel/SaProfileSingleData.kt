/*
 * Holds a profile's single-valued fields, every one nullable, mutable and null by default.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

/**
 * The generated equals and hashCode compare photoBlob by array identity, not by its bytes.
 */
data class SaProfileSingleData(
    var name: SaProfileDataName? = null,
    var photoBlob: ByteArray? = null,
    var company: String? = null,
    var department: String? = null,
    var profileTitle: String? = null,
    var statusMessage: String? = null,
    var event: SaProfileDataItem? = null
)
