/*
 * Starts companion device discovery and ends the step with finish() on either Success or Failed,
 * so a failed discovery does not stop setup. No currentStep check is made before finishing.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.CompanionDeviceManagerDiscoverySetupStep
import com.samsung.android.companionservice.log.HMLog

fun CompanionDeviceManagerDiscoverySetupStep.work(lifeCycleOwner: LifecycleOwner) {
    val liveData = status.e()
    liveData.observe(
        lifeCycleOwner,
        object : Observer<CompanionDeviceManagerDiscoverySetupStep.Status> {
            override fun onChanged(value: CompanionDeviceManagerDiscoverySetupStep.Status) {
                HMLog.i(this@work.TAG, "CompanionDeviceManagerDiscoverySetupStep status changed : $value")

                when (value) {
                    is CompanionDeviceManagerDiscoverySetupStep.Status.Success, is CompanionDeviceManagerDiscoverySetupStep.Status.Failed -> {
                        // removeObserver comes first so no further status reaches this observer.
                        // An exception from finish() is printed and not rethrown, and the observer
                        // stays removed.
                        try {
                            liveData.removeObserver(this)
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
    // Discovery starts after the observer is attached.
    startDiscovery()
}
