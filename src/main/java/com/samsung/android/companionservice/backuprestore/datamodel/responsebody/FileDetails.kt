/*
 * Holds one file's hash, path, name, size and type, each a nullable string.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class FileDetails(
    val hash: String?,
    val path: String?,
    val name: String?,
    val size: String?,
    val type: String?
)
