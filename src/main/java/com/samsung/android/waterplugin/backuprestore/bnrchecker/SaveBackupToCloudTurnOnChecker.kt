/*
 * Decides whether turning on cloud backup may go ahead by running a chain of checks, each of which
 * either stops with onResult(false) or hands off to the next step. onStartCheck starts the chain:
 * the China agreement step leads to the network step, which leads to the GDPR step. The GDPR
 * step's callback, gdprErrorCallback, reports the final answer. Every result goes out through the
 * constructor's onResult callback rather than as a return value, so callers must wait for that
 * callback.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker

import android.content.Context
import android.util.Log

import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * Check sequence
1. Check China Delta agreement status for the phone detected as a China phone by Google logic
2. Check network connection
3. Check GDPR error if the check success
4. return result
 */
class SaveBackupToCloudTurnOnChecker(val context: Context?, val onResult: (Boolean) -> Unit) {
    private val TAG = " [BackupRestore] SaveBackupToCloudTurnOnChecker"

    private fun checkChinaDeltaAgreement() {
        val isChinaModel = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
        val isUserAgreedForChinaModel = CompanionServiceClient.instance.isUserConfirmationAgreedForChinaModel()
        Log.i(TAG, "checkChinaDeltaAgreement: isChinaPhoneByGoogleLogic - $isChinaModel, isUserAgreedForChinaModel - $isUserAgreedForChinaModel")

        // The chain stops only when both conditions hold. For example, isChinaModel=false goes on
        // to the network check whatever the agreement flag says.
        if (isChinaModel && !isUserAgreedForChinaModel) {
            onResult(false)
        } else {
            checkNetworkConnection()
        }
    }

    private fun checkNetworkConnection() {
        // A null context counts as no network, so the chain ends with false instead of reaching
        // the GDPR step.
        val isNetworkAvailable = context?.let { SharedCommonUtils.isDataNetworkAvailable(context) }?: false
        Log.i(TAG, "checkNetworkConnection - $isNetworkAvailable")

        if (isNetworkAvailable) {
            checkGDPRError()
        } else {
            onResult(false)
        }
    }

    fun checkGDPRError() {
        // The lambda passes this checker into the static callback so that it can reach this
        // instance's onResult.
        val checker = GDPRErrorChecker { isGDPRErrorOccurred -> gdprErrorCallback(this, isGDPRErrorOccurred) }
        checker.checkGDPRError()
    }

    fun onStartCheck() {
        Log.i(TAG, "onStartCheck")
        checkChinaDeltaAgreement()
    }

    companion object {
        @JvmStatic
        fun gdprErrorCallback(checker: SaveBackupToCloudTurnOnChecker, isGDPRErrorOccurred: Boolean): Any {
            with(checker) {
                Log.i(TAG, "gdprErrorCheck: isGDPRErrorOccurred - $isGDPRErrorOccurred")
                // The flag is inverted on purpose: an error that occurred (true) reports false,
                // and no error reports true.
                onResult(!isGDPRErrorOccurred)
            }
            return Unit
        }
    }
}
