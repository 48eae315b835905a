/*
 * Describes one backup device: its IDs, types, alias, model, latest backup time and nullable
 * ContentList entries.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class BackupDevicesResponseBody(
    val device_id: String?,
    val device_type: String?,
    val v_device_type: String?,
    val latest_backup_time: Long?,
    val alias: String?,
    val model: String?,
    val contents_list: List<ContentList>?
)
