/*
 * Two variants wait for the exit step to report Success, then remove their observer, tell
 * SetupWizardCompanionLinker the step finished for the device address, and call finish().
 * workInKidsStep also answers AwaitingDataItemsWrittenNotification by calling
 * notifyDataItemsWritten(), which work() does not do. Neither variant starts the step itself; both
 * only observe its status.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SuwSetupApi

fun ExitSetupStep.work(suwSetupApi: SuwSetupApi) {
    val lifecycleOwner = suwSetupApi.lifecycleOwner
    val address= suwSetupApi.address
    val liveData = status.e()
    liveData.observe(lifecycleOwner, object : Observer<ExitSetupStep.Status> {
        override fun onChanged(value: ExitSetupStep.Status) {
            HMLog.i(this@work.TAG, "ExitSetupStep status changed : $value")

            when (value) {
                is ExitSetupStep.Status.Success -> {
                    try {
                        liveData.removeObserver(this)
                        // The linker is told before finish(). If it throws, finish() is not
                        // reached and the observer is already gone, so the step is left
                        // unfinished.
                        SetupWizardCompanionLinker.onSetupStepFinished(
                            this@work,
                            address
                        )
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }
    )
}

/**
 * Takes the same Success path as work(), and also sends the data-items acknowledgement.
 */
fun ExitSetupStep.workInKidsStep(suwSetupApi: SuwSetupApi) {
    val lifecycleOwner = suwSetupApi.lifecycleOwner
    val address= suwSetupApi.address
    val liveData = status.e()
    liveData.observe(lifecycleOwner, object : Observer<ExitSetupStep.Status> {
        override fun onChanged(value: ExitSetupStep.Status) {
            HMLog.i(this@workInKidsStep.TAG, "ExitSetupStep status changed : $value")

            when (value) {
                is ExitSetupStep.Status.Success -> {
                    try {
                        liveData.removeObserver(this)
                        SetupWizardCompanionLinker.onSetupStepFinished(
                            this@workInKidsStep,
                            address
                        )
                        finish()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                is ExitSetupStep.Status.AwaitingDataItemsWrittenNotification -> {
                    // The observer stays attached here, so a Success that comes later is still
                    // handled.
                    notifyDataItemsWritten()
                }
                else -> {}
            }
        }
    }
    )
}
