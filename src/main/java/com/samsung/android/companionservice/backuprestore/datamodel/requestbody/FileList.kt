/*
 * Describes one file by Int size, checksum, hash and content type, unlike FileListSetItem's Long
 * size.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.requestbody

data class FileList(
    val size : Int?,
    val checksum : String?,
    val hash : String?,
    val content_type : String?
)
