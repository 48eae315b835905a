package com.samsung.android.waterplugin.backuprestore.utils

/**
 * Which Smart Switch backup-deletion dialog a button or key came from, one per dialog that
 * SSDeleteBackupDialog shows.
 */
enum class SSDeleteBackupDialogType {
    CONFIRM_DELETE,
    BACKUP_DELETE_PROCESSING,
    CLOUD_ERROR,
    DELETE_PROCESSING,
    WATCH_ERROR
}
