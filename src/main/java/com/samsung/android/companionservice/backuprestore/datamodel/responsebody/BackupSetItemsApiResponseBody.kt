/*
 * Set-items response: a nullable next_count and a nullable list of ListSetItem entries.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class BackupSetItemsApiResponseBody(
    val next_count: Long?,
    val list: List<ListSetItem>?
)
