/*
 * Setup wizard fragment that hands a watch restore to an external Smart Switch activity as soon as
 * it is created. onCreate launches that activity with the connected watch's node id and display
 * name. A launch failure or the activity's result then finishes the current
 * BNRSmartSwitchSetupStep through GoogleSetupStepManager, or moves to the next test-mode fragment
 * when isTestMode is set.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.steps.bnr.BNRSmartSwitchSetupStep
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

class BNRSmartSwitchFragment : SetupWizardBaseFragment() {
    private val TAG = " [BackupRestore] [BNRSmartSwitchFragment]"

    /**
     * Finishes the current Smart Switch setup step, or moves to the next fragment in test mode.
     */
    private fun launchOOBECompleteActivity(skip: Boolean) {
        // Outside test mode the step finishes only if the manager's current step is a
        // BNRSmartSwitchSetupStep; otherwise the call does nothing.
        if (!isTestMode) {
            val currentStep = GoogleSetupStepManager.getCurrentStep() ?: return
            if (currentStep is BNRSmartSwitchSetupStep) {
                currentStep.finish()
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    private fun restoreThroughSmartSwitch() {
        Log.i(TAG, "restoreThroughSmartSwitch() is called.")
        val restoreIntent = Intent()
        restoreIntent.action = "com.sec.android.easyMover.WATCH_SETUP_WIZARD_SMART_SWITCH"
        val companionService = WRCompanionServiceInterface
        val watchNodeID = companionService.connectedWatchNode
        val watchDisplayName = companionService.selectedWatchDisplayName
        // TextUtils.isEmpty is true for both null and empty strings, so without a node id to pass
        // the step is finished and Smart Switch is never launched.
        if (TextUtils.isEmpty(watchNodeID)) {
            Log.e(TAG, "startSmartSwitchBackup() - watchNodeID is null.")
            launchOOBECompleteActivity(true)
        } else {
            Log.d(
                TAG,
                "startSmartSwitchBackup() - watchNodeID : $watchNodeID, watchDisplayName : $watchDisplayName)"
            )
            restoreIntent.putExtra("wearable_node_id", watchNodeID)
            restoreIntent.putExtra("wearable_node_name", watchDisplayName)
            try {
                // Request code 10001 links the result back to onActivityResult; if no activity
                // handles the action, the step is finished here instead.
                startActivityForResult(restoreIntent, 10001)
            } catch (e: ActivityNotFoundException) {
                Log.e(TAG, "ActivityNotFoundException")
                launchOOBECompleteActivity(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "requestCode = $requestCode <> resultCode = $resultCode")
        // Only an OK result for request 10001 finishes the step, so a cancel leaves this fragment
        // showing, while any other request code finishes the step regardless of result.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                launchOOBECompleteActivity(true)
            }
        } else {
            launchOOBECompleteActivity(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of this fragment, so a fragment that is created again launches
        // Smart Switch again.
        restoreThroughSmartSwitch()
    }
}
