/*
 * Callbacks for reporting the restore status of a watch setting item.
 */
package com.samsung.android.companionservice.backuprestore.utils

interface RestorePluginSettingsInterface {
    fun setWatchSettingItemRestoreStatus(status: Int)
    fun settingItemRestorationSuccessFromWatch()
}
