/*
 * Kinds of automatic backup; the enum holds a single constant.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

enum class AutoBackupType {
    FAMILY_WATCH_AUTO_BACKUP
}
