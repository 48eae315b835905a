package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

/**
 * Manual Backup Status
 *
 * started : Backing-up data is in progress.
 * none: None
 */
enum class ManualBackupState {
    STARTED,
    NONE
}
