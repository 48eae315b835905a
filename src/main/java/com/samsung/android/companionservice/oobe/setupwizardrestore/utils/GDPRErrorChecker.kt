/*
 * Runs a one-shot cloud GDPR check and reports its result to a listener. checkGDPRError registers
 * a broadcast receiver and then asks the companion service to start the check. The reply comes
 * back as a broadcast. The receiver reports true or false together with the AutoBackupType given
 * at construction, then unregisters itself.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.samsung.android.companionservice.backuprestore.utils.ErrorCodeBackupRestore
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.consant.Constant

class GDPRErrorChecker(val mainContext: Context, val type: AutoBackupType, val listener: GDPRErrorCheckerListener) {
    private val TAG = " [BackupRestore] [GDPRErrorChecker]"
    /**
     * Other broadcasts on the same action whose msgId is not "gdpr_error_status" are ignored, and
     * the receiver stays registered.
     */
    var gdprStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "gdprStateReceiver onReceive")
            val msgId: String? = intent.getStringExtra("msgId")
            // A missing "reason" extra reads as -1, which is reported as no GDPR error.
            val errorCode = intent.getIntExtra("reason", -1)
            Log.i(TAG, "gdprStateReceiver onReceive - msgId: $msgId, errorCode: $errorCode")
            if (msgId == "gdpr_error_status") {
                if (errorCode == ErrorCodeBackupRestore.GDPR_ERROR.id) {
                    listener.onCompletedGDPRErrorCheck(true, type)
                } else {
                    listener.onCompletedGDPRErrorCheck(false, type)
                }
                // Unregisters after the first matching reply, so each checkGDPRError call gets at
                // most one callback.
                unregisterGDPRStateReceiver()
            }
        }
    }

    private fun handleCloudGDPR() {
        Log.i(TAG, "handleCloudGDPR")
        WRCompanionServiceInterface.checkSclodGDPRError()
    }

    private fun registerGDPRStateReceiver() {
        Log.i(TAG, "registerGDPRStateReceiver() is called.")
        val filter = IntentFilter().apply {
            addAction(Constant.ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR)
        }
        try {
            // From Android 13 an export flag is required; RECEIVER_EXPORTED lets broadcasts sent
            // by other apps reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mainContext.registerReceiver(gdprStateReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                mainContext.registerReceiver(gdprStateReceiver, filter)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun unregisterGDPRStateReceiver() {
        Log.i(TAG, "unregisterGDPRStateReceiver() is called.")
        try {
            // Throws IllegalArgumentException if the receiver is not registered, for example after
            // a second unregister; that case is only logged.
            mainContext.unregisterReceiver(gdprStateReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun checkGDPRError() {
        Log.i(TAG, "checkGDPRError")
        // The receiver is registered before the request is sent, so a reply cannot arrive before
        // anything is listening.
        registerGDPRStateReceiver()
        handleCloudGDPR()
    }
}
