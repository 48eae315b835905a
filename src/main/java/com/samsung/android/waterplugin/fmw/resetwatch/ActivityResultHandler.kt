/*
 * Routes an activity result to one step of the watch reset flow on FMWResetWatchFragment, picked
 * by the integer type fixed at construction. Type 0 hands the result straight to the fragment.
 * Type 1 treats RESULT_OK as a finished backup. Any other value treats RESULT_OK as consent to
 * back up, which starts the Smart Switch backup. Every non-OK code in types 1 and others is only
 * logged as a cancelled reset.
 */
package com.samsung.android.waterplugin.fmw.resetwatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.samsung.android.waterplugin.CompanionServiceClient

class ActivityResultHandler(private val fragment: FMWResetWatchFragment, private val type: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        when (type) {
            0 -> {
                fragment.handleSmartSwitchResult(activityResult)
                return
            }
            1 -> {
                fragment.logInfo("resultLauncherSSBackup: received resultCode=" + activityResult.resultCode)
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    fragment.setBackupDone(true)
                } else {
                    fragment.logError("#ERROR_BNR_SSM_RTF# Reset fail  >> Reset is cancelled.")
                }
                return
            }
            else -> {
                fragment.logInfo("resultLauncherSSAgreement: received resultCode=" + activityResult.resultCode)
                // On consent, the pending backup notification is removed and backup is marked
                // allowed before the backup starts, so the service state is set when the backup
                // runs.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val companionServiceClient = CompanionServiceClient.instance
                    companionServiceClient.removeSsbNrNotification()
                    companionServiceClient.setSsBackupAllowed(true)
                    fragment.startBackupThroughSmartSwitch()
                    return
                }
                fragment.logError("#ERROR_BNR_SSM_RVP# Reset fail  >> Reset is cancelled.")
                return
            }
        }
    }
}
