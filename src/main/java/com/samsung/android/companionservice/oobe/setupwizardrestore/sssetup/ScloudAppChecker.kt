/*
 * Decides whether the cloud app needs an update and drives that update to a single boolean report
 * on the caller's listener. With no update intent it reports true at once; otherwise a network
 * check runs, then the intent is launched from the fragment with request code 9999. When that
 * activity returns RESULT_OK, a ScloudAppPackageReplaceCheck waits for the package-replaced
 * broadcast or its timeout, and each outcome is reported through onCompletedScloudAppUpdateCheck.
 * A failed network check, a launch exception or any other activity result reports false, and the
 * host must forward onActivityResult here for the flow to finish.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.BNRNetworkCheckListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ISSSetupChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ScloudAppCheckerListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ScloudAppPackageReplaceCheckListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScloudAppChecker(private val context: Context, private val fragment: Fragment, private val sCloudUpdateIntent: Intent?, listener: ScloudAppCheckerListener)
    : ISSSetupChecker {
    private val TAG = " [BackupRestore] [ScloudAppChecker]"

    /**
     * Nullable so onStopSSSetup can clear it; every report uses a safe call, so nothing is
     * delivered after stop.
     */
    private var scloudAppCheckerListener: ScloudAppCheckerListener? = listener
    /**
     * Created only after the update activity returns RESULT_OK; null before that and after stop.
     */
    private var scloudAppPackageReplaceCheck: ScloudAppPackageReplaceCheck? = null

    /**
     * Each callback first detaches the watcher so its receiver and timer are released before
     * reporting; completion reports true without reading result, and timeout reports false.
     */
    private val scloudAppPackageReplaceCheckListener = object: ScloudAppPackageReplaceCheckListener {
        override fun onCompletedPackageReplaced(result: Boolean) {
            Log.i(TAG, "scloudAppPackageReplaceCheckListener: onCompletedPackageReplaced - $result")
            scloudAppPackageReplaceCheck?.resetScloudAppPackageReplaceCheckListener()
            scloudAppCheckerListener?.onCompletedScloudAppUpdateCheck(true)
        }

        override fun onTimeOutPackageReplaced() {
            Log.i(TAG, "scloudAppPackageReplaceCheckListener: onTimeOutPackageReplaced")
            scloudAppPackageReplaceCheck?.resetScloudAppPackageReplaceCheckListener()
            scloudAppCheckerListener?.onCompletedScloudAppUpdateCheck(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i(TAG, "onActivityResult: requestCode - $requestCode")
        // 9999 matches the request code passed in requestToUpdateScloudApp; results for other
        // codes are ignored.
        if (requestCode == 9999) {
            if (resultCode == Activity.RESULT_OK) {
                // Setting the listener is what registers the broadcast receiver and starts the
                // 10-second timeout.
                scloudAppPackageReplaceCheck = ScloudAppPackageReplaceCheck(context).apply {
                    setScloudAppPackageReplaceCheckListener(scloudAppPackageReplaceCheckListener)
                }
            } else {
                scloudAppCheckerListener?.onCompletedScloudAppUpdateCheck(false)
            }
        }
    }

    override fun onStartSSSetup() {
        Log.i(TAG, "onStartSSSetup")
        checkScloudApp()
    }


    override fun onStopSSSetup() {
        // Clearing the listener first means a callback arriving during or after stop finds null
        // and reports nothing.
        scloudAppCheckerListener = null
        scloudAppPackageReplaceCheck?.resetScloudAppPackageReplaceCheckListener()
        scloudAppPackageReplaceCheck = null
    }

    fun checkScloudApp() {
        Log.i(TAG, "checkScloudApp")
        // A null intent is taken to mean no update is needed, so the flow ends successfully
        // without a network check.
        if (sCloudUpdateIntent == null) {
            Log.i(TAG, "Cloud app is already updated.")
            scloudAppCheckerListener?.onCompletedScloudAppUpdateCheck(true)
        } else {
            Log.i(TAG, "Cloud app update required")
            processToDownloadAfterNetworkCheck()
        }
    }

    private fun processToDownloadAfterNetworkCheck() {
        Log.i(TAG, "processToDownloadAfterNetworkCheck")
        checkNetwork()
    }

    private fun checkNetwork() {
        Log.d(TAG, "checkNetwork")

        // A failed network check ends the flow with false without launching anything.
        val listener = object : BNRNetworkCheckListener {
            override fun onCompletedNetworkCheck(result: Boolean) {
                if (result) {
                    requestToUpdateScloudApp()
                } else {
                    scloudAppCheckerListener?.onCompletedScloudAppUpdateCheck(false)
                }
            }
        }
        BNRNetworkChecker(context, listener).onStartNetworkCheck()
    }

    fun requestToUpdateScloudApp() {
        val targetIntent = sCloudUpdateIntent
        Log.i(TAG, "requestToUpdateScloudApp - targetIntent = $targetIntent")
        // The launch is posted to the main dispatcher; any exception, including the
        // NullPointerException from !! when the intent is null, is caught and reported as false.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                Log.i(TAG, "requestToUpdateScloudApp $targetIntent")
                fragment.startActivityForResult(targetIntent!!, 9999)
            } catch(e: Exception) {
                Log.e(TAG, "requestToUpdateScloudApp exception ${e.message}")
                scloudAppCheckerListener?.onCompletedScloudAppUpdateCheck(false)
            }
        }
    }
}
