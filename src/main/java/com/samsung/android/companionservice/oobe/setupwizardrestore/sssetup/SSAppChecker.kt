/*
 * Checks that the SS app is installed and up to date on the phone and reports true when it is.
 * Otherwise it runs a network check: if online, it starts a download through SSA or the store and
 * reports onStartedSSDownLoad with the channel used. If the user declines the network dialog, it
 * reports false. No completion is reported after a download starts, and onActivityResult only
 * logs, so the host has to resume the flow itself.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup

import android.content.Context
import android.content.Intent

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionservice.backuprestore.ssbackup.SSBNRManager
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.BNRNetworkCheckListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ISSSetupChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.SSAppCheckerListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class SSAppChecker(private val context: Context, listener: SSAppCheckerListener) : ISSSetupChecker {
    private val TAG = " [BackupRestore] [SSAppChecker]"

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var ssAppCheckerListener: SSAppCheckerListener? = listener

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i(TAG, "onActivityResult: requestCode - $requestCode")
    }

    override fun onStartSSSetup() {
        Log.i(TAG, "onStartSSSetup")
        checkSSApp()
    }

    override fun onStopSSSetup() {
        Log.i(TAG, "onStopSSSetup")
        ssAppCheckerListener = null
    }

    // Checks if SmartSwitch app is installed and updated, otherwise starts its download
    fun checkSSApp() {
        Log.i(TAG, "checkSSApp")
        checkSSAppInstall()
    }

    private fun checkSSAppInstall() {
        // A missing app and an outdated app both lead to the same download path.
        if (WRCompanionServiceInterface.isSmartSwitchAppInstalledOnPhone()) {
            checkSSAppUpdate()
        } else {
            processToDownloadAfterNetworkCheck()
        }
    }

    private fun checkSSAppUpdate() {
        if (WRCompanionServiceInterface.isSmartSwitchAppUpdated()) {
            ssAppCheckerListener?.onCompletedSSAppCheck(true)
        } else {
            processToDownloadAfterNetworkCheck()
        }
    }

    private fun processToDownloadAfterNetworkCheck() {
        Log.i(TAG, "processToDownloadAfterNetworkCheck")
        checkNetwork()
    }

    private fun checkNetwork() {
        // A new BNRNetworkChecker is created for each check; its callback may run synchronously or
        // after dialog clicks.
        BNRNetworkChecker(context, object : BNRNetworkCheckListener {
            override fun onCompletedNetworkCheck(result: Boolean) {
                if (result) {
                    requestToDownloadSS()
                } else {
                    ssAppCheckerListener?.onCompletedSSAppCheck(false)
                }
            }
        }).onStartNetworkCheck()
    }

    private fun requestToDownloadSS() {
        Log.i(TAG, "requestToDownloadSS")
        // The phone's SSA support decides the download channel, and the listener is told which
        // channel was used before the download is requested.
        if (WRCompanionServiceInterface.isPhoneSupportSSA()) {
            // In SSSetupBaseFragment this notification stops the checker, which clears this
            // listener.
            ssAppCheckerListener?.onStartedSSDownLoad(SSDownLoadType.SSA)
            WRCompanionServiceInterface.downloadSmartSwitchThroughSSA("ACTIVITY")
        } else {
            ssAppCheckerListener?.onStartedSSDownLoad(SSDownLoadType.STORE)
            val ssBNRManager = SSBNRManager(context)
            ssBNRManager.showPopupViewToInstallSSFromStore("ACTIVITY")
        }
    }
}
