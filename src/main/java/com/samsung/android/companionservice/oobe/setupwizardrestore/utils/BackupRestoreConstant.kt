package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

/**
 * Shared constants: the Settings item name, four distinct status codes from 101 to 104, and a
 * timeout value.
 */
object BackupRestoreConstant {
    const val BACKUP_ITEM_SETTINGS = "Settings"
    const val BACKUP_DATA_RECEIVED = 101
    const val BACKUP_STARTED = 102
    const val BACKUP_CANCEL_STARTED = 103
    const val BACKUP_COMPLETED = 104

    /**
     * Evaluates to the Int 120000.
     */
    const val BNR_TIMEOUT_RESPONSE_FROM_GEAR = 120 * 1000
}
