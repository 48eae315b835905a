/*
 * Describes one file by hash, type, Long size, path and name; every field may be null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.requestbody

data class FileListSetItem(
    val hash : String?,
    val type : String?,
    val size : Long?,
    val path : String?,
    val name : String?
)
