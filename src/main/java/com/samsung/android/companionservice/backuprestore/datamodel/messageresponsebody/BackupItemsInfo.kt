/*
 * Names one backup item with its timestamp and size, all nullable.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

data class BackupItemsInfo(val backup_item: String?, val timestamp: Long?, val backup_size: Int?)
