/*
 * One entry of BackupDevicesResponseBody.contents_list; all four fields are nullable.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class ContentList(
    val cid: String?,
    val backup_time: Long?,
    val usage: Long?,
    val count: Int?
)
