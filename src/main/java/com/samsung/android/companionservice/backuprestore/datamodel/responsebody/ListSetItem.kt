/*
 * Holds a key and hash, with the timestamp typed as a nullable Long.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class ListSetItem(
    val key: String?,
    val timestamp: Long?,
    val hash: String?
)
