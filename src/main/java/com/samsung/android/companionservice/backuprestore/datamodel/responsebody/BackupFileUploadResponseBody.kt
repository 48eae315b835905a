/*
 * Upload result fields: content_range is the only non-nullable field, and every other field may be
 * null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class BackupFileUploadResponseBody(
    val rcode: Int?,
    val rmsg: String?,
    val hash: String?,
    val image_resized: Boolean?,
    val content_range: String,
    val url: String?
)
