/*
 * Says which backup sources a backup list covers, or none.
 */
package com.samsung.android.waterplugin.backuprestore.utils

enum class BackupListType {
    NONE,
    SS_PHONE_BACKUP,
    SS_PHONE_AND_CLOUD_BACKUP,
    WATCH_BACKUP
}
