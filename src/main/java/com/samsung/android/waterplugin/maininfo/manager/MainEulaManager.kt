/*
 * Shows a re-agreement dialog when the privacy policy or EULA has changed, and records the new
 * versions once the user accepts. checkForReAgreementPPAndEULA builds one ReagreeDialog per
 * manager and keeps it in ragreeDialog, so a repeat call shows the same dialog instead of building
 * another. Accepting saves both versions through the companion service, sends a kids heartbeat for
 * the device and drops the dialog. The dialog's lambda finishes the activity through
 * activityLambda. dismissDialog only hides the dialog and keeps the reference.
 */
package com.samsung.android.waterplugin.maininfo.manager

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.ReagreeDialog

class MainEulaManager {

    private val TAG = "MainEulaManager"
    /**
     * Kept between calls and set to null only by the OK handler, so after dismissDialog the next
     * check shows this same instance again.
     */
    var ragreeDialog: ReagreeDialog? = null

    /**
     * Reads the current EULA and privacy policy versions and stores them as the agreed pair. A
     * null service is only logged, and remote or other failures are caught and printed, so the OK
     * handler goes on to dismiss the dialog either way.
     */
    private fun savePrivacyPolicyAndEulaVersion() {
        HomeLog.i(TAG, "savePrivacyPolicyAndEulaVersion() is called")
        try {
            val eulaVersion = CompanionServiceClient.instance.currentEulaVersion
            val privacyPolicyVersion =
                CompanionServiceClient.instance.currentPrivacyPolicyVersion2
            HomeLog.i(
                TAG,
                "savePrivacyPolicyAndEulaVersion() current EULA $eulaVersion current privacy policy version $privacyPolicyVersion"
            )
            try {
                val companionService = CompanionServiceClient.instance.companionService
                if (companionService != null) {
                    // The arguments go in privacy policy first, then EULA, which is the reverse of
                    // the order they were read in.
                    companionService.saveAgreedPrivacyPolicyAndEulaVersion(
                        privacyPolicyVersion,
                        eulaVersion
                    )
                } else {
                    Log.i(
                        CompanionServiceClient.TAG,
                        "saveAgreedPrivacyPolicyAndEulaVersion mICompanionService is null"
                    )
                }
            } catch (e: RemoteException) {
                Log.i(
                    CompanionServiceClient.TAG,
                    "saveAgreedPrivacyPolicyAndEulaVersion: Caught exception : " + e.localizedMessage
                )
                e.printStackTrace()
            }
        } catch (e: Exception) {
            HomeLog.i(TAG, "savePrivacyPolicyAndEulaVersion() failed to save ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    fun checkForReAgreementPPAndEULA(activity: Activity, deviceId: String?) {
        HomeLog.i(TAG, "checkForReAgreementPPAndEULA() is called")
        try {
            // Without an address the watch model cannot be looked up, so no dialog is shown.
            if (deviceId == null) {
                HomeLog.i(TAG, "checkForReagreementPPAndEULA() error : bt address is null")
                return
            }
            val reagreementState = AboutWatchUtilities.getCurrentReagreementState()
            // -1 marks that no update is pending; any other value is handed to the dialog as its
            // state.
            if (reagreementState == -1) {
                HomeLog.i(TAG, "checkForReagreementPPAndEULA() no privacy policy or eula updates")
                return
            }

            // A reused dialog keeps the state and model it was built with, even if a newer state
            // is read on this call.
            if (ragreeDialog != null) {
                HomeLog.i(TAG, "checkForReagreementPPAndEULA() dialog already created")
                ragreeDialog!!.show()
            } else {
                var model: String? = CompanionServiceClient.instance.getWatchModelName(deviceId)
                // A null or empty model name falls back to the Bluetooth alias, so the dialog
                // still has a name to show.
                if (model == null || model.length == 0) {
                    HomeLog.i(
                        TAG,
                        "checkForReagreementPPAndEULA() watch model name is null or empty, using alias name"
                    )
                    model = AboutWatchUtilities.getBluetoothAliasName(activity)
                }

                // The trailing lambda forwards to activityLambda with this manager, which finishes
                // the activity.
                ragreeDialog = ReagreeDialog(activity, reagreementState, model) { activityLambda(this, activity) }
                // Set before show, so the handler is in place by the time the dialog appears.
                ragreeDialog!!.setOkHandler(object : Handler() {
                    override fun handleMessage(msg: Message) {
                        HomeLog.i(TAG, "checkForReagreementPPAndEULA() ok tapped, saving data...")
                        savePrivacyPolicyAndEulaVersion()
                        // The heartbeat is skipped without any log when companionService is null.
                        CompanionServiceClient.instance.companionService
                            ?.sendKidsHeartBeatOnEulaChange(deviceId)
                        if (ragreeDialog != null) {
                            ragreeDialog!!.dismiss()
                            // Clearing the field lets the next check build a fresh dialog with the
                            // current state and model.
                            ragreeDialog = null
                        }
                    }
                })
                ragreeDialog!!.show()
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, and the activity is left open.
            HomeLog.i(TAG, "checkForReagreementPPAndEULA() error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    fun dismissDialog() {
        // Only hides the dialog; ragreeDialog stays set, so a later check shows it again.
        if (ragreeDialog != null) {
            ragreeDialog!!.dismiss()
        }
    }

    companion object {
        /** The agreement was refused: the screen closes. */
        @JvmStatic
        fun activityLambda(manager: MainEulaManager, activity: Activity) {
            HomeLog.i(manager.TAG, "checkForReagreementPPAndEULA() finishing activity")
            activity.finish()
        }
    }
}
