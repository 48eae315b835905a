/*
 * Turns four kinds of broadcasts into inline-cue type strings and hands each one to a single
 * registered BnRInlineCueListener. Callers attach the listener with registerBNRListeners and start
 * the receivers with registerBNRReceivers, then undo both with unregisterBNRReceivers and
 * unregisterBNRListeners. Every receiver reaches the listener through a safe call, so a broadcast
 * that arrives while no listener is set produces no cue. A package-added broadcast either opens an
 * agreement activity or emits a download cue, depending on a per-device "phone_switching"
 * preference. Restore-complete picks one of two restore cues from a kids-mode check, while
 * delete-backup and permission results each emit one cue only on success.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.utils.HostManagerUtils

/**
 * Each register, unregister and activity call goes through the nullable context, so with a null
 * context no receiver is registered and no cue can fire.
 */
class BNRInlineCueHandler(val context: Context?) {

    private val TAG = " [BackupRestore] [BNRInlineCueHandler]"

    /**
     * Holds at most one listener; registerBNRListeners replaces it and unregisterBNRListeners
     * clears it.
     */
    private var bnRInlineCueListener: BnRInlineCueListener? = null

    /**
     * Acts only on action_ss_delete_backup_complete; a missing status extra reads as false.
     */
    private val ssDeleteBackupCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            Log.i(TAG, "ssDeleteBackupCompleteReceiver:action = $action")
            if (intent != null && action == "action_ss_delete_backup_complete") {
                val status =
                    intent.getBooleanExtra("ss_delete_backup_complete_status", false)

                // This runs before the status check, so the notification is removed whether the
                // delete succeeded or failed.
                CompanionServiceClient.instance.removeSsbNrNotification()

                Log.i(TAG, "ssDeleteBackupCompleteReceiver: status = $status")
                if (status) {
                    bnRInlineCueListener?.onChangeBNRInlineCueState("BNR_IN_LINE_CUE_TYPE_DELETE_BACKUP")
                }
            }
        }
    }

    /**
     * Emits the setup cue only when the "result" extra equals RESULT_OK (-1); a missing extra
     * reads as 0 (RESULT_CANCELED), which gives no cue.
     */
    private val ssAppPermissionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.i(TAG, "ssAppPermissionReceiver - onReceive")

            val intentAction: String? = if (intent != null) intent.action else null

            if (intent != null
                && "com.samsung.android.wearable.action.ACTION_RECEIVED_SS_PERMISSION" == intentAction
            ) {
                val resultCode = intent.getIntExtra("result", 0)

                if (resultCode == Activity.RESULT_OK) {
                    bnRInlineCueListener?.onChangeBNRInlineCueState("BNR_IN_LINE_CUE_TYPE_SETUP_SS")
                }
            }
        }
    }

    /**
     * The filter also admits ACTION_PACKAGE_REPLACED, but only ACTION_PACKAGE_ADDED reaches a cue;
     * a replaced event falls to the else branch and is only logged.
     */
    private var ssInstallUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val dataString: String? = intent.dataString
            Log.i(TAG, "ssInstallUpdateReceiver: intent action name = $" + intent.action)
            Log.i(TAG, "Intent data: " + (dataString ?: "Null"))
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    Log.i(
                        TAG,
                        "Package has been added"
                    )
                    // The data string has the form "package:<name>", and the match is
                    // case-sensitive because ignoreCase is false.
                    if (dataString != null &&
                        dataString.contains("com.sec.android.easyMover", false)
                    ) {
                        // While switching, the agreement screen opens only if the phone lacks the
                        // isPhoneSupportSsa flag; otherwise nothing happens. When not switching,
                        // the download cue is emitted.
                        if (isPhoneSwitching()) {
                            if (!CompanionServiceClient.instance.isPhoneSupportSsa) {
                                openSSAgreementScreen()
                            }
                        } else {
                            bnRInlineCueListener?.onChangeBNRInlineCueState("BNR_IN_LINE_CUE_TYPE_DOWNLOAD")
                        }
                    }
                }
                else -> Log.i(TAG, "ssInstallUpdateReceiver::else block is executed.")
            }
        }
    }

    /**
     * Unregistering a receiver that was never registered throws, and that exception is caught
     * here.
     */
    private fun unregisterSSInstallUpdateReceiver() {
        Log.i(TAG, "unregisterSSInstallUpdateReceiver is called.")
        try {
            context?.unregisterReceiver(ssInstallUpdateReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Restricts delivery to "package:" data whose scheme-specific part equals the literal name
     * (match type 0 is a literal match). Unlike the other receivers, it registers without an
     * export flag on any API level.
     */
    private fun registerSSInstallUpdateReceiver() {
        Log.i(TAG, "registerSSInstallUpdateReceiver")
        val ssInstallUpdateFilter = IntentFilter()
        ssInstallUpdateFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        ssInstallUpdateFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        ssInstallUpdateFilter.addDataScheme("package")
        ssInstallUpdateFilter.addDataSchemeSpecificPart("com.sec.android.easyMover", 0)

        try {
            context?.registerReceiver(ssInstallUpdateReceiver, ssInstallUpdateFilter)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Needs a true status extra and a non-null receiver context. It looks up the watch's current
     * Bluetooth address and asks whether kids-mode setup is running for it.
     */
    private val ssRestoreCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action

            Log.i(TAG, "ssRestoreCompleteReceiver():action = $action")

            if (intent != null && action == "action_restore_complete") {
                val status =
                    intent.getBooleanExtra("restore_complete_status", false)

                Log.i(TAG, "ssRestoreCompleteReceiver: status = $status")

                if (status) {
                    if (context != null) {
                        val connectedBTLEAddress = BNRUtil.getCurrentWatchBTAddress(context)

                        val isKidsModeInProgress =
                            CompanionServiceClient.instance.isSetupWizardKidsMode(connectedBTLEAddress)
                        // Only an explicit true gives the FW restore cue; any other result gives
                        // the GW restore cue.
                        if (isKidsModeInProgress == true) {
                            bnRInlineCueListener?.onChangeBNRInlineCueState("BNR_IN_LINE_CUE_TYPE_FW_RESTORE")
                        }
                        else {
                            bnRInlineCueListener?.onChangeBNRInlineCueState("BNR_IN_LINE_CUE_TYPE_GW_RESTORE")
                        }

                    }
                }
            }
        }
    }

    /**
     * On API 33 and later, RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver;
     * older versions use the two-argument form. Only IllegalArgumentException is caught here.
     */
    private fun registerSSRestoreCompleteReceiver() {
        val purseJobInfoFilter = IntentFilter("action_restore_complete")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.registerReceiver(
                    ssRestoreCompleteReceiver,
                    purseJobInfoFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context?.registerReceiver(ssRestoreCompleteReceiver, purseJobInfoFilter)
            }
            Log.i(TAG, "registerSSRestoreCompleteReceiver")
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * The log line runs only after a successful unregister, because a throw skips it.
     */
    private fun unregisterSSRestoreCompleteReceiver() {
        try {
            context?.unregisterReceiver(ssRestoreCompleteReceiver)
            Log.i(TAG, "unregisterSSRestoreCompleteReceiver")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same pattern as the restore registration: exported on API 33 and later, and only
     * IllegalArgumentException is caught.
     */
    private fun registerSSDeleteBackupCompleteReceiver() {
        val purseJobInfoFilter = IntentFilter("action_ss_delete_backup_complete")

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.registerReceiver(
                    ssDeleteBackupCompleteReceiver,
                    purseJobInfoFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context?.registerReceiver(ssDeleteBackupCompleteReceiver, purseJobInfoFilter)
            }
            Log.i(TAG, "registerSSDeleteBackupCompleteReceiver")

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun unregisterSSDeleteBackupCompleteReceiver() {
        try {
            context?.unregisterReceiver(ssDeleteBackupCompleteReceiver)
            Log.i(TAG, "unregisterSSDeleteBackupCompleteReceiver")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Unlike the other registrations, this one catches any Exception and also logs its message.
     */
    private fun registerSSAppPermissionReceiver() {
        try {
            Log.i(TAG, "registerSSAppPermissionReceiver")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                context?.registerReceiver(
                    ssAppPermissionReceiver,
                    IntentFilter().apply {
                        addAction("com.samsung.android.wearable.action.ACTION_RECEIVED_SS_PERMISSION")
                    },
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context?.registerReceiver(
                    ssAppPermissionReceiver,
                    IntentFilter().apply {
                        addAction("com.samsung.android.wearable.action.ACTION_RECEIVED_SS_PERMISSION")
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "registerSSAppPermissionReceiver Exception : ${e.message}")
        }
    }

    private fun unregisterSSAppPermissionReceiver() {
        try {
            Log.i(TAG, "unregisterSSAppPermissionReceiver")
            context?.unregisterReceiver(this.ssAppPermissionReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "unregisterSSAppPermissionReceiver Exception : ${e.message}")
        }
    }

    /**
     * Proceeds only when the companion service reports the phone app as installed. The result for
     * request code 10004 comes back to the Activity's onActivityResult. If context is not an
     * Activity, the cast throws, and that exception is caught and logged.
     */
    private fun openSSAgreementScreen() {
        Log.i(TAG, "openSSAgreementScreen")
        val companionServiceClient = CompanionServiceClient.instance
        if (companionServiceClient.isSmartSwitchAppInstalledOnPhone) {
            try {
                val intent = companionServiceClient.intentToOpenSsAgreementActivity
                (context as Activity).startActivityForResult(intent, 10004)
            } catch (e: Exception) {
                Log.w(TAG, "Exception found while opening Smart switch $e")
            }
        } else {
            Log.i(TAG, "SS App not installed to phone.")
        }
    }

    /**
     * Overwrites any earlier listener, so only the latest caller receives cues.
     */
    fun registerBNRListeners(listener : BnRInlineCueListener){
        this.bnRInlineCueListener = listener
    }

    fun unregisterBNRListeners(){
        this.bnRInlineCueListener = null
    }

    /**
     * Each registration handles its own failure, so one receiver failing does not stop the others
     * from being registered.
     */
    fun registerBNRReceivers(){
        registerSSInstallUpdateReceiver()
        registerSSRestoreCompleteReceiver()
        registerSSAppPermissionReceiver()
        registerSSDeleteBackupCompleteReceiver()
    }

    /**
     * Each unregister swallows its own exception, so all four are attempted even if some were
     * never registered.
     */
    fun unregisterBNRReceivers(){
        unregisterSSInstallUpdateReceiver()
        unregisterSSRestoreCompleteReceiver()
        unregisterSSAppPermissionReceiver()
        unregisterSSDeleteBackupCompleteReceiver()
    }

    /**
     * Reads the "phone_switching" boolean stored for the current device ID; this value decides
     * whether a package install opens the agreement screen or emits the download cue.
     */
    private fun isPhoneSwitching(): Boolean {
        return CompanionServiceClient.instance.getBnRPrefBooleanValue(
            HostManagerUtils.getCurrentDeviceID(context), "phone_switching"
        )
    }

}
