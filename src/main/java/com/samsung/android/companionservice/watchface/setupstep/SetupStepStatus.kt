/*
 * Tracks the companion setup flow as a small state machine so callers can tell whether watch face
 * requests may be sent yet. onStepEntered and onStepFinished receive each step in turn. For the
 * account step (accounts or phone switching) and the data sync step, entering sets an "entered"
 * flag and finishing swaps it for a "finished" flag. An exit step wipes all state through clear.
 * The query methods combine these flags with whether a step is held, and holding no step counts as
 * setup being over, so every readiness check then returns true.
 */
package com.samsung.android.companionservice.watchface.setupstep

import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog

class SetupStepStatus {
    /**
     * Last step passed to onStepEntered; onStepFinished never changes it, and only clear sets it
     * back to null.
     */
    var step: SetupStep? = null

    private var accountStepEntered = false
    private var accountStepFinished = false
    private var dataSyncStepEntered = false
    private var dataSyncStepFinished = false

    // check if there is an setupstep right now
    val available: Boolean
        get() = step != null

    // check if data sync step is finished
    private fun isDataSyncStepFinished(): Boolean {
        // Finishing clears the entered flag, so this holds from the data sync finish until clear.
        // Example: after entering and then finishing DataSyncSetupStep, step still holds that
        // step, and this returns true.
        return available && !dataSyncStepEntered && dataSyncStepFinished
    }

    // check if all setup steps are finished
    private fun isAllSetupStepFinished(): Boolean {
        // when available is false, CompanionService consider it as all setup steps finished.
        return !available
    }

    /**
     * Available-watch-face requests may go out once the account step has finished, or whenever no
     * step is held.
     */
    fun isReadyToSendAvailableWatchFaceRequest(): Boolean {
        return !available || accountStepFinished
    }

    /**
     * Sending the watch face order waits for the data sync step to finish, unless no step is held.
     */
    fun isReadyToSendWatchFaceOrder(): Boolean {
        return !available || dataSyncStepFinished
    }

    // true while on the data sync step or any step after it
    fun isOnDataSyncOrNextStep(): Boolean {
        return isOnDataSyncStep() || isDataSyncStepFinished() || isAllSetupStepFinished()
    }

    /**
     * True only between entering and finishing the data sync step, while a step is held.
     */
    fun isOnDataSyncStep(): Boolean {
        return available && dataSyncStepEntered && !dataSyncStepFinished
    }

    // reset all setup step state
    fun clear() {
        accountStepEntered = false
        accountStepFinished = false
        dataSyncStepEntered = false
        dataSyncStepFinished = false
        step = null
    }

    // called when setup step is changed
    fun onStepEntered(step: SetupStep?) {
        WFLog.d(TAG, "onStepEntered : $step")
        // A repeated entry of the same kind only logs an error: the flag stays set and the step is
        // still stored below.
        if (step is GoogleAccountsSetupStep || step is PhoneSwitchingSetupStep) {
            if (accountStepEntered) {
                WFLog.e(TAG, "onStepEntered, wrong accountStepEntered value")
            } else {
                accountStepEntered = true
            }
        } else if (step is DataSyncSetupStep) {
            if (dataSyncStepEntered) {
                WFLog.e(TAG, "onStepEntered, wrong dataSyncStepEntered value")
            } else {
                dataSyncStepEntered = true
            }
        } else if (step is ExitSetupStep) {
            // clear runs first, so the exit step assigned below leaves available true until clear
            // runs again.
            clear()
        }

        this.step = step
    }

    fun onStepFinished(step: SetupStep?) {
        WFLog.d(TAG, "onStepFinished : $step")

        // Finishing only turns entered into finished. Finishing a step that was never entered logs
        // an error and leaves both flags unchanged.
        if (step is GoogleAccountsSetupStep || step is PhoneSwitchingSetupStep) {
            if (accountStepEntered) {
                accountStepEntered = false
                accountStepFinished = true
            } else {
                WFLog.e(TAG, "onStepFinished, wrong accountStepEntered value")
            }
        } else if (step is DataSyncSetupStep) {
            if (dataSyncStepEntered) {
                dataSyncStepEntered = false
                dataSyncStepFinished = true
            } else {
                WFLog.e(TAG, "onStepFinished, wrong dataSyncStepEntered value")
            }
        } else if (step is ExitSetupStep) {
            // Unlike onStepEntered, step is not reassigned after this, so available becomes false
            // and every readiness check passes.
            clear()
        }
    }

    override fun toString(): String {
        val name = step?.javaClass?.simpleName
        val bStepAvailable = available
        val bAccountStepEntered = accountStepEntered
        val bAccountStepFinished = accountStepFinished
        val bDataSyncStepEntered = dataSyncStepEntered
        val bDataSyncStepFinished = dataSyncStepFinished

        // Flags appear in fixed order: available, account entered, account finished, data sync
        // entered, data sync finished.
        return "$name : $bStepAvailable, $bAccountStepEntered, $bAccountStepFinished, $bDataSyncStepEntered, $bDataSyncStepFinished"
    }
}
