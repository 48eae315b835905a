/*
 * Starts companion device association and maps its end statuses to step results: Success finishes
 * the step and Failed skips it. Each end status removes the observer first, so only one result is
 * sent. Statuses that arrive while GoogleSetupStepManager.currentStep is another kind of step are
 * logged and dropped.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerSetupStep
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager

fun CompanionDeviceManagerSetupStep.work(lifeCycleOwner: LifecycleOwner) {
    val liveData = status.e()
    liveData.observe(
        lifeCycleOwner,
        object : Observer<CompanionDeviceManagerSetupStep.Status> {
            override fun onChanged(value: CompanionDeviceManagerSetupStep.Status) {
                HMLog.i(this@work.TAG, "CompanionDeviceManagerSetupStep status changed : $value")

                // Returning here keeps the observer attached for later statuses.
                if (GoogleSetupStepManager.currentStep !is CompanionDeviceManagerSetupStep) { // must be CompanionDeviceManagerSetupStep
                    HMLog.w(this@work.TAG, "It's not CompanionDeviceManagerSetupStep")
                    return
                }
                when (value) {
                    is CompanionDeviceManagerSetupStep.Status.Success -> {
                        liveData.removeObserver(this)
                        finish()
                    }

                    is CompanionDeviceManagerSetupStep.Status.Failed -> {
                        liveData.removeObserver(this)
                        skip()
                    }

                    else -> {}
                }
            }
        }
    )
    // Association starts only after the observer is registered.
    startAssociation()
}
