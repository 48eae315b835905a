/*
 * Item response holding next_token, schema_version and a nullable list of ItemList entries.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class BackupGetItemResponseBody(
    val next_token: String?,
    val schema_version: String?,
    val list: List<ItemList>?
)
