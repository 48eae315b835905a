/*
 * Reacts to package install-state changes; only for the find app's package does it send the same
 * extras-free menu-refresh broadcast that STFManager sends.
 */
package com.samsung.android.companionservice.fmw.managers

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.fmw.log.FMWLogManager

class SamsungFindManager(
    private val context: Context
) {

    companion object {
        private const val TAG = "SamsungFindManager"
        const val SAMSUNG_FIND_APP_PACKAGE_NAME = "com.samsung.android.app.find"
    }

    fun handleAppInstallationStatusChanged(packageName: String) {
        FMWLogManager.i(TAG, "handleAppInstallationStatusChanged: $packageName")
        if (packageName == SAMSUNG_FIND_APP_PACKAGE_NAME) {
            context.sendBroadcast(Intent("com.samsung.android.waterplugin.FMW_MAKE_THE_FMW_MENU_DIMMED"))
        }
    }
}
