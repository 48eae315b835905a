/*
 * Decides how to move account sync forward for one watch, identified by deviceId, before backup or
 * restore work continues. saSyncingCompletion is the entry point: it checks for an account on the
 * phone, using the system account list on one device type and a stored login id on others. When no
 * account is found it clears the companion service's BnR token and user id and makes no callback.
 * Otherwise it reads the watch's stored login status and either reports completion or asks the
 * companion service to start sync and reports that it started.
 */
package com.samsung.android.waterplugin.backuprestore.bnrhandler

import android.accounts.Account
import android.content.Context
import android.os.RemoteException
import android.util.Log
import androidx.media3.session.legacy.a_2
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.backuprestore.bnrlistener.backupListener.WatchSASyncHandlerListener
import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.CompanionServiceClient

class WatchSASyncHandler (
    private val deviceId:String,
    private val context: Context,
    private var watchSASyncHandlerListener: WatchSASyncHandlerListener?) {

    private val TAG = " [BackupRestore] [WatchSASyncHandler]"

    /**
     * Get Samsung Account sync status from shared preference file
     */
    private fun getSamsungAccountInfoFromPref(key: String): String {
        // Reads the key from the per-device preference file "scs_pref_HM"; a null result becomes
        // "", so callers always compare a non-null string.
        return CompanionServiceClient.hostManagerConnector.getPreferenceWithFilename(deviceId,
            "scs_pref_HM", key) ?: ""
    }

    /**
     * If the mobile is some other vendor other than samsung, this function will be called.
     */
    private fun saSyncingHandledForNonSamsungDevice()
    {
        Log.i(TAG, "<--- saSyncingHandledForNonSamsungDevice is called --->")
        // On this path account presence comes from a login id stored for this deviceId instead of
        // the system account list.
        val samsungAccountLoginId =  SamsungAccountUtils2.getSamsungAccountLoginId(context, deviceId)
        Log.i(TAG, "Non-Samsung device: samsungAccountLoginId = $samsungAccountLoginId deviceId = $deviceId")
        // With no login id, both BnR values are cleared and no listener method fires, so the
        // caller gets no completion or start signal.
        if (samsungAccountLoginId.isEmpty())
        {
            // Each remote call has its own try, so a RemoteException from clearing the token still
            // lets the user id be cleared; a null companionService skips the call through ?.
            try {
                CompanionServiceClient.hostManagerConnector.companionService?.setBnRsaAccessToken("")
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            try {
                CompanionServiceClient.hostManagerConnector.companionService?.setBnRsaUserId("")
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        else {
            Log.i(CompanionServiceClient.LOG_TAG, "IICompanionServiceInterface.java::fetchAccessToken()")

            val watchLoginState = getSamsungAccountInfoFromPref("watch_login_request_status")
            Log.i("SamsungAccount(", watchLoginState)
            a_2.x("watchLoginState = ", watchLoginState, TAG)

            // The match ignores case, so "Completed" also counts; any other value, including ""
            // from a missing preference, leads to a sync request.
            if (watchLoginState.equals("completed", ignoreCase = true)
            ) {
                watchSASyncHandlerListener?.onCompletedWatchLoginState()
            }
            else {
                Log.i(CompanionServiceClient.LOG_TAG, "IICompanionServiceInterface.java::watchSASyncRequestFromPlugin()")
                try {
                    CompanionServiceClient.hostManagerConnector.companionService?.watchSASyncRequestFromPlugin()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

                // This fires even if the remote request threw, because the exception is only
                // printed.
                watchSASyncHandlerListener?.onStartedSASyncing()
            }
        }
    }

    /**
     * Request to start SA sync.
     * Or if already logged in send callback response.
     */
    fun saSyncingCompletion() {
        Log.i(TAG, "<--saSyncingCompletion-->")

        // The device check decides where account information comes from: the system account list
        // here, or the stored login id in saSyncingHandledForNonSamsungDevice.
        if (SharedCommonUtils.isSamsungDevice()) {
            val account: Array<Account>? = SharedCommonUtils.getAccountArray(context, "com.osp.app.signin")
            Log.i(TAG, "samsungAccount is " + (account ?: "Null"))
            // A null array and an empty array are both treated as no account.
            if (account.isNullOrEmpty())
            {
                try {
                    CompanionServiceClient.hostManagerConnector.companionService?.setBnRsaAccessToken("")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

                try {
                    CompanionServiceClient.hostManagerConnector.companionService?.setBnRsaUserId("")
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
            else {
                saSyncingHandledForSamsungDevice()
            }

        } else {
            saSyncingHandledForNonSamsungDevice()
        }
    }

    /**
     * If the mobile is samsung device, this function will called.
     */
    fun saSyncingHandledForSamsungDevice() {
        // Being public, this can be called directly, which skips the account check in
        // saSyncingCompletion; its decision matches the else branch of the non-vendor path.
        Log.i(TAG, "<--- saSyncingHandledForSamsungDevice is called --->")
        Log.i(CompanionServiceClient.LOG_TAG, "IICompanionServiceInterface.java::fetchAccessToken()")

        val watchLoginState = getSamsungAccountInfoFromPref("watch_login_request_status")
        Log.i("SamsungAccount(", watchLoginState)
        a_2.x("watchLoginState = ", watchLoginState, TAG)

        // For example, a stored "COMPLETED" calls onCompletedWatchLoginState, while "" or
        // "pending" sends watchSASyncRequestFromPlugin and then onStartedSASyncing.
        if (watchLoginState.equals("completed", ignoreCase = true)
        ) {
            watchSASyncHandlerListener?.onCompletedWatchLoginState()
        }
        else {
            Log.i(CompanionServiceClient.LOG_TAG, "IICompanionServiceInterface.java::watchSASyncRequestFromPlugin()")
            try {
                CompanionServiceClient.hostManagerConnector.companionService?.watchSASyncRequestFromPlugin()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            watchSASyncHandlerListener?.onStartedSASyncing()
        }

    }
}
