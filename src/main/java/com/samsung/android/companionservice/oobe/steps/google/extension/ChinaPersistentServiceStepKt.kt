/*
 * Starts the China persistent-service step and drives it from its status LiveData. Failed skips
 * the step and Success finishes it, and each first removes the observer so only one result is
 * sent. Status updates are logged but otherwise ignored while GoogleSetupStepManager.currentStep
 * is some other kind of step.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager

fun ChinaPersistentServiceStep.work(lifeCycleOwner: LifecycleOwner) {
    val liveData = status.e()
    liveData.observe(
        lifeCycleOwner,
        object : Observer<ChinaPersistentServiceStep.Status> {
            override fun onChanged(value: ChinaPersistentServiceStep.Status) {
                HMLog.i(this@work.TAG, "ChinaPersistentServiceStep status changed : $value")
                // Returning here leaves the observer attached, so a later status can still act
                // once this step is the current one.
                if (GoogleSetupStepManager.currentStep !is ChinaPersistentServiceStep) { // must be ChinaPersistentServiceStep
                    HMLog.w(this@work.TAG, "It's not ChinaPersistentServiceStep")
                    return
                }
                when (value) {
                    is ChinaPersistentServiceStep.Status.Failed -> {
                        liveData.removeObserver(this)
                        skip()
                    }

                    is ChinaPersistentServiceStep.Status.Success -> {
                        liveData.removeObserver(this)
                        finish()
                    }

                    else -> {}
                }
            }
        }
    )
    // start() runs only after the observer is in place, so no status produced by starting is
    // missed by this code.
    start()
}
