package com.samsung.android.waterplugin.backuprestore.utils

/**
 * Which old-flow backup-deletion dialog a button or key came from, one per dialog that
 * DeleteBackupDialog shows.
 */
enum class DeleteBackupDialogType {
    CONFIRM_DELETE,
    DELETE_ERROR
}
