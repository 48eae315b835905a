/*
 * Holds process-wide version values and checks whether the phone reminder package is enabled,
 * counting the default and enabled states as enabled and logging any other state.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source

import android.content.pm.PackageManager
import android.os.Build

import com.samsung.android.companionapps.reminder.utils.Logger

const val TAG = "Version"

var specVersion = -1

var phoneAppVersion = 0


fun isPhoneReminderAppEnabled(packageManager: PackageManager): Boolean {
    // Stays 0 when the package is not found or the method is missing; 0 is
    // COMPONENT_ENABLED_STATE_DEFAULT, so those cases return true.
    var enableSetting = 0
    try {
        enableSetting = packageManager.getApplicationEnabledSetting("com.samsung.android.app.reminder")
    } catch (ex: PackageManager.NameNotFoundException) {
        Logger.w(TAG, "[isAppEnabled] ${Build.VERSION.SDK_INT} pkgNotFound e:$ex")
    } catch (error: NoSuchMethodError) {
        Logger.e(TAG, "[isAppEnabled] ${Build.VERSION.SDK_INT} method error:$error")
    }
    return (enableSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT ||
            enableSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED).also {
        if (!it) Logger.w(TAG, "[isAppEnabled] P_Reminder is not enabled: $enableSetting")
    }
}
