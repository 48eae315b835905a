/*
 * Names the dialog kinds the backup flow can show, including three mobile-data variants.
 */
package com.samsung.android.waterplugin.backuprestore.utils

enum class BackupDialogType {
    GDPR_ERROR_DIALOG,
    BACKUP_ERROR_DIALOG,
    MOBILE_DATA_DIALOG_WITH_SIZE,
    MOBILE_DATA_DIALOG_WITH_OUT_SIZE,
    MOBILE_DATA_DIALOG_DEFAULT
}
