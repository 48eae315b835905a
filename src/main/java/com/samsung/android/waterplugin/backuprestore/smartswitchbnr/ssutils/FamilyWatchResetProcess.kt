package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils

import android.content.Context
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * The kids watch's reset: the watch is backed up first where it can be. That needs Smart Switch on
 * the phone, a watch battery above 90 (WatchBatteryInfoChecker, BooleanActionDispatcher 1) and
 * the Smart Switch agreement (SSSetupProcess, BooleanActionDispatcher 0); when one fails, the
 * reset goes on without the backup. The listener starts the reset either way.
 */
class FamilyWatchResetProcess(
    activityResultRegistry: ActivityResultRegistry?,
    private val context: Context,
    private val listener: FamilyWatchResetProcessListener
) {
    private val TAG = " [BackupRestore] [FamilyWatchResetProcess]"

    private val ssSetupProcess = SSSetupProcess(activityResultRegistry, context) { BooleanActionDispatcher(this, 0).invoke(it) }

    fun onStartResetProcess() {
        Log.i(TAG, "onStartResetProcess")
        if (!CompanionServiceClient.getInstance().isSmartSwitchAppInstalledOnPhone()) {
            listener.onStartResetWithoutBackup()
            return
        }
        WatchBatteryInfoChecker(context) { BooleanActionDispatcher(this, 1).invoke(it) }.onStartBatteryInfoCheck()
    }

    companion object {
        /** The Smart Switch agreement's answer: backed up first when given. */
        @JvmStatic
        fun handleResetBoolean0(process: FamilyWatchResetProcess, allowed: Boolean): Any {
            Log.i(process.TAG, "handleResetBoolean0 - allowed: $allowed")
            if (allowed) {
                process.listener.onStartResetWithBackup()
            } else {
                process.listener.onStartResetWithoutBackup()
            }
            return Unit
        }

        /** The watch battery's answer: with enough charge the agreement is checked next. */
        @JvmStatic
        fun handleResetBoolean1(process: FamilyWatchResetProcess, enough: Boolean): Any {
            Log.i(process.TAG, "handleResetBoolean1 - enough battery: $enough")
            if (enough) {
                process.ssSetupProcess.onStartSSAgreementCheck()
            } else {
                process.listener.onStartResetWithoutBackup()
            }
            return Unit
        }
    }
}
