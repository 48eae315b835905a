/*
 * Reads and writes the auto_update_option setting and passes the watch auto-install calls through
 * to SoftwareUpdateManager. isShowingAutoUpdateGW is true only when SetupWizardUtils reports
 * background update support and the setting is still unset.
 */
package com.samsung.android.companionservice.oobe.util

import android.content.Context

import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateManager
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.contentprovider.SettingsDBProvider

object AutoUpdateManager {
    val TAG = "OOB:${AutoUpdateManager::class.simpleName}"

    private fun getAutoUpdateGwSettingValue(context: Context) =
            SettingsDBProvider.Helper.getInt(
                        context.contentResolver,
                        "auto_update_option",
                        -1
                    )

    /**
     * -1 is the fallback getInt returns when the key is absent. Both -1 and 1001 count as unset,
     * so any other stored value, such as the 1002 written by setWifiOnlyAutoUpdateGW, makes
     * isShowingAutoUpdateGW return false.
     */
    private fun isNotSetAutoUpdateValue(context: Context): Boolean {
        val settingValue = getAutoUpdateGwSettingValue(context)
        HMLog.i(TAG, "settingValue : $settingValue")
        return  settingValue == -1 ||
                settingValue == 1001
    }

    fun isShowingAutoUpdateGW(context: Context): Boolean {
        val isSupportedAutoUpdateGW = SetupWizardUtils.isWearableManagerSupportAppBackgroundUpdate(context)
        val isNotSetAutoUpdateValue = isNotSetAutoUpdateValue(context)
        HMLog.i(TAG, "isSupportedAutoUpdateGW : $isSupportedAutoUpdateGW" +
                        ", isNotSetAutoUpdateValue : $isNotSetAutoUpdateValue")
        return isSupportedAutoUpdateGW && isNotSetAutoUpdateValue
    }

    fun isSupportedAutoUpdateWatch(context: Context) = SoftwareUpdateManager.isSupportAutoInstall(context)

    fun setAutoUpdateWatch(context: Context, enable: Boolean) {
        HMLog.i(TAG, "checkAutoUpdateWatch : $enable")
        // Passes the choice straight through; nothing is stored by this object.
        SoftwareUpdateManager.setInitialAutoInstallValueBySetupWizard(context, enable)
    }

    fun setWifiOnlyAutoUpdateGW(context: Context) {
        SettingsDBProvider.Helper.putInt(
            context.contentResolver,
            "auto_update_option",
            1002
        )
    }
}
