/*
 * Confirms that the user has accepted the SS agreement. If isSSBackupAllowed is already true it
 * reports true at once; otherwise it opens the agreement activity from the fragment with request
 * code 10004. The answer comes back when the host forwards onActivityResult: RESULT_OK gives true,
 * and any other result code gives false. A failure to launch also reports false, and onStopSSSetup
 * nulls the listener so that later results are ignored.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment

import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.ISSSetupChecker
import com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener.SSAgreementCheckerListener
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class SSAgreementChecker(private val context: Context, private val fragment: Fragment, listener: SSAgreementCheckerListener) : ISSSetupChecker {
    private val TAG = " [BackupRestore] [SSAgreementChecker]"

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var ssAgreementCheckerListener: SSAgreementCheckerListener? = listener

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i(TAG, "onActivityResult: requestCode - $requestCode")
        // Results with other request codes are ignored, so the host must forward results with code
        // 10004 intact.
        if (requestCode == 10004) {
            ssAgreementCheckerListener?.let {
                if (resultCode == Activity.RESULT_OK) {
                    it.onCompletedSSAgreementCheck(true)
                } else {
                    it.onCompletedSSAgreementCheck(false)
                }
            }
        }
    }

    override fun onStartSSSetup() {
        Log.i(TAG, "onStartSSSetup")
        if (WRCompanionServiceInterface.isSSBackupAllowed()) {
            ssAgreementCheckerListener?.onCompletedSSAgreementCheck(true)
        } else {
            openSSAgreementScreen()
        }
    }

    override fun onStopSSSetup() {
        Log.i(TAG, "onStopSSSetup")
        ssAgreementCheckerListener = null
    }

    fun openSSAgreementScreen() {
        Log.i(TAG, "openSSAgreementScreen")
        try {
            val tncIntent = WRCompanionServiceInterface.getIntentToOpenSSAgreementActivity()
            // A null intent throws here and lands in the catch below, which reports false.
            fragment.startActivityForResult(tncIntent!!, 10004)
        } catch (e: Exception) {
            Log.e(TAG, "Exception found while opening Smart switch TNC " + e.message)
            ssAgreementCheckerListener?.onCompletedSSAgreementCheck(false)
        }
    }
}
