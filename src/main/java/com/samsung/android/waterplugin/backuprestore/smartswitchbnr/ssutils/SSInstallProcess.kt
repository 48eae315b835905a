/*
 * Opens the install-or-update page for a phone app through one of two routes and reports the route
 * taken through onResult. If the phone supports SSA, the companion client opens the page and SSA
 * is reported; otherwise SSBNRManager opens it and STORE is reported. modeType, which defaults to
 * "ACTIVITY", is passed to either route.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.util.Log
import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRManager
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType
import com.samsung.android.waterplugin.CompanionServiceClient

class SSInstallProcess(
    private val context: Context,
    private var modeType: String = "ACTIVITY",
    private val onResult: (SSDownLoadType) -> Unit
) {
    private val TAG = " [BackupRestore] [SSInstallProcess]"

    fun onStartSSInstall() {
        Log.i(TAG, "onStartSSInstall")

        val companion = CompanionServiceClient.instance
        if (companion.isPhoneSupportSsa) {
            // for SSA support
            companion.switchToUpdateOrInstallPage(modeType)
            // onResult runs only after the page switch call has returned, and once per
            // onStartSSInstall call.
            onResult(SSDownLoadType.SSA)
        } else {
            SSBNRManager(context).switchToUpdateOrInstallPage(modeType)
            onResult(SSDownLoadType.STORE)
        }

    }
}
