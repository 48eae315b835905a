/*
 * Wraps a nullable list of RestoreItem entries, each carrying its own files.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class RestoreItemsResponseBody(
    val list: List<RestoreItem>?
)
