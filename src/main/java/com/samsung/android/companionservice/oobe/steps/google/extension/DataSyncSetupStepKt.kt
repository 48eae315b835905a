/*
 * Runs the data-sync setup step under a ten-minute timeout. It marks the first sync in shared
 * preferences and in the CE preference store, then reacts to status changes from registerObserver.
 * DATA_SYNC_COMPLETE cancels the timeout and finishes the step. END_SYNC reports setup-wizard
 * completion for the device address. DATA_SYNC_FAIL, which the timeout also produces, exits the
 * wizard only while a background phone switch is in progress for that address.
 */
@file:JvmName("DataSyncSetupStepKt")

package com.samsung.android.companionservice.oobe.steps.google.extension

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SuwSetupApi
import com.samsung.android.companionservice.oobe.SuwSetupFailReason
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep.Status
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

/**
 * Moves the step to DATA_SYNC_FAIL, so the observer in work() handles a timeout the same way as a
 * reported failure.
 */
fun onTimeout(setupStep: DataSyncSetupStep){
    HMLog.i(setupStep.TAG, "DataSyncSetupStep time-out")
    setupStep.changeStatus(Status.DATA_SYNC_FAIL)
}

internal fun DataSyncSetupStep.work(suwSetupApi: SuwSetupApi) {
    val isFirstSyncPref =
        suwSetupApi.context.getSharedPreferences("is_first_sync", Context.MODE_PRIVATE)
    val timeoutHandler = Handler(Looper.getMainLooper())
    // 10 * 60 * 1000L is 600,000 ms, which is ten minutes. Only DATA_SYNC_COMPLETE removes this
    // callback; END_SYNC and DATA_SYNC_FAIL leave it pending.
    timeoutHandler.postDelayed(
        { onTimeout(this) }, 10 * 60 * 1000L
    )
    isFirstSyncPref?.edit()?.putBoolean("is_first_sync", true)?.apply()
    try {
        // A failure to write this CE preference is printed and does not stop the step.
        WRCompanionServiceInterface.setPreferenceBooleanToCe(
            "first_predictive_sync",
            "first_predictive_sync",
            true
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
    registerObserver(suwSetupApi.lifecycleOwner) { status ->
        when (status) {
            Status.DATA_SYNC_COMPLETE -> {
                timeoutHandler.removeCallbacksAndMessages(null)
                HMLog.i(
                    TAG,
                    "DataSyncCustomSetupStep.observe() data sync completed, finish the step"
                )
                finish()
            }
            Status.END_SYNC -> {
                SetupWizardCompanionLinker.onSetSetupWizardCompleted(
                    suwSetupApi.address,
                    true
                )
                HMLog.i(TAG, "DataSyncCustomSetupStep.observe() oobe completed ..")
            }
            Status.DATA_SYNC_FAIL -> {
                HMLog.i(
                    TAG,
                    "DataSyncCustomSetupStep.observe() oobe DATA_SYNC_FAIL .."
                )
                if (SetupWizardCompanionLinker.isBackgroundPhoneSwitching(
                        suwSetupApi.address
                    )
                ) {
                    suwSetupApi.exitSetupWizard(SuwSetupFailReason.NONE)
                }
            }
            else -> {}
        }
    }
}
