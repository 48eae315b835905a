package com.samsung.android.waterplugin.backuprestore.utils

/** Which backup request to the watch went unanswered in time. */
enum class BackupResponseTimeOutType {
    GET_STATE,
    GET_BACKUP_ITEMS
}
