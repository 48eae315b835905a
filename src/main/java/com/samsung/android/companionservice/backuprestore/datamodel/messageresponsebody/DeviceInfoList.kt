/*
 * Holds one device's name, id, timestamp and its BackupItemsInfo entries.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

data class DeviceInfoList(val device_name: String?, val device_id: String?, val timestamp: Long?, val backup_item_list: List<BackupItemsInfo>?)
