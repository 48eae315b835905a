/*
 * Pairs a nullable mutable ArrayList of FileList entries with an optional Quota.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class BackupFileTokenResponseBody(
    val file_list: ArrayList<FileList>?,
    val quota: Quota?
)
