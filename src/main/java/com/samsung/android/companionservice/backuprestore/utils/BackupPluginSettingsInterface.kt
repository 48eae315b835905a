/*
 * Declares one operation that implementers provide to start automatic backup.
 */
package com.samsung.android.companionservice.backuprestore.utils

interface BackupPluginSettingsInterface {
    fun startAutobackup()
}
