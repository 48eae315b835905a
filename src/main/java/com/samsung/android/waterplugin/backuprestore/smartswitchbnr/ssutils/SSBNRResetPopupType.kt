package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

/**
 * The popup shown before a watch reset, by what the phone lacks to back the watch up: Smart
 * Switch is missing, it needs an update, or it is ready and the backup can run.
 */
enum class SSBNRResetPopupType {
    INSTALL_SMART_SWITCH,
    UPDATE_SMART_SWITCH,
    BACKUP_BEFORE_RESET,
}
