/*
 * Asks the companion service for the GDPR error status and hands the answer to onResult
 * asynchronously, through a Binder callback.
 */
package com.samsung.android.waterplugin.backuprestore.bnrchecker

import android.os.RemoteException
import android.util.Log
import com.samsung.android.companionservice.aidl.backuprestore.IGDPRErrorStatusListener
import com.samsung.android.waterplugin.CompanionServiceClient

class GDPRErrorChecker(private val onResult: (Boolean) -> Unit) {

    private val TAG = " [BackupRestore] [GDPRErrorChecker]"

    fun checkGDPRError() {
        Log.i(TAG, "checkGDPRError")
        try {
            // With no bound service, onResult is never called, so the caller gets no answer.
            CompanionServiceClient.connector.companionService?.getGDPRErrorStatus(gdprErrorStatusListener)
        } catch (e: RemoteException) {
            e.printStackTrace()
            // A failed remote call is reported as false, which AutoBackupChecker reads as no GDPR
            // error, so the checks continue.
            onResult(false)
        }
    }

    // region Setup callback

    private val gdprErrorStatusListener: IGDPRErrorStatusListener = object : IGDPRErrorStatusListener.Stub() {
        override fun onReceivedGDPRErrorStatus(isGDPRErrorOccurred: Boolean) {
            Log.i(TAG, "onReceivedGDPRErrorStatus: isGDPRErrorOccurred - $isGDPRErrorOccurred")
            // Called by the service over Binder, usually on a binder thread, so callers switch
            // threads before touching the UI.
            onResult(isGDPRErrorOccurred)
        }
    }

    // endregion
}
