/*
 * Holds a key, timestamp and hash, all kept as nullable strings.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class ItemList(
    val key: String?,
    val timestamp: String?,
    val hash: String?
)
