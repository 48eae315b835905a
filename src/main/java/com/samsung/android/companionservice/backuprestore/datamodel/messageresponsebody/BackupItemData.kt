/*
 * Immutable per-item progress and result entry; every field is nullable, so any may be missing.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

data class BackupItemData(val backup_item: String?, val percentage: Int?, val status: String?,
                          val timeStamp: Long?, val backup_size: Long?, val result: String?,
                          val response: String?)
