/*
 * Holds one photo row: a MIME type, row ids, raw bytes and a version number.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

data class PhotoData(
    var mimetype: String? = null,
    var rawContactId: String? = null,
    var dataId: String? = null,
    var data15: ByteArray? = null,
    var dataVersion: Int = 0
)
