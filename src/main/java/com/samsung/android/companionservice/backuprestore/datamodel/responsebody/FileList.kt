/*
 * Pairs an upload token with a URL, either of which may be null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class FileList(
    val upload_token: String?,
    val url: String?
)
