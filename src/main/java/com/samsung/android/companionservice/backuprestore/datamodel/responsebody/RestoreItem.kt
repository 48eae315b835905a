/*
 * Groups a keyed, timestamped item with its nullable list of FileDetails.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class RestoreItem(
    val key: String?,
    val timestamp: Long?,
    val file_list: List<FileDetails>?
)
