/*
 * Serves as an install-state callback that only writes log lines. Its sole state is the mode fixed
 * at construction, and neither callback returns data or starts further work.
 */
package com.samsung.android.waterplugin.pm.webstore

import android.util.Log
import com.samsung.android.aidl.CheckAppInstallStateCallbackStub
import com.samsung.android.companionservice.watchapps.common.WALog

// Mode 0 logs web store installs; any other mode logs watch app installs
class WebStoreInstallCallback(val mode: Int) : CheckAppInstallStateCallbackStub() {

    /**
     * Mode 0 logs package name and result with Log. Every other mode logs through WALog under the
     * WatchAppsViewModel tag, with the result and the text pieces passed to c.d.
     */
    override fun packageInstalled(packageName: String?, result: Int) {
        when (mode) {
            0 -> {
                Log.i("g", "packageInstalled:: packageName= $packageName result= $result")
            }
            else -> {
                WALog.i(
                    "WatchAppsViewModel",
                    androidx.browser.trusted.c.d(
                        result,
                        "[onInlineCueActionButtonClicked] packageInstalled packageName: [",
                        packageName,
                        "] result: [",
                        "]"
                    )
                )
            }
        }
    }

    /**
     * Arrives with a device id and a raw result array, but only package name and return code reach
     * the log.
     */
    override fun wrAppInstallResult(
        deviceId: String?,
        packageName: String?,
        returnCode: Int,
        result: ByteArray?
    ) {
        when (mode) {
            // Mode 0 takes no action for this callback, so web store installs are logged only
            // through packageInstalled.
            0 -> { }
            else -> {
                WALog.i(
                    "WatchAppsViewModel",
                    androidx.browser.trusted.c.d(
                        returnCode,
                        "[onInlineCueActionButtonClicked] wrAppInstallResult packageName: [",
                        packageName,
                        "] returnCode: [",
                        "]"
                    )
                )
            }
        }
    }
}
