/*
 * Starts GMS check-in and finishes the step on Success or Failed alike, so a failed check-in does
 * not block setup. The observer is removed first, so only one finish() is attempted.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.steps.gmscheckin.GmsCheckInSetupStep
import com.samsung.android.companionservice.log.HMLog

fun GmsCheckInSetupStep.work(lifeCycleOwner: LifecycleOwner) {
    val liveData = status.e()
    liveData.observe(
        lifeCycleOwner,
        object : Observer<GmsCheckInSetupStep.Status> {
            override fun onChanged(value: GmsCheckInSetupStep.Status) {
                HMLog.i(this@work.TAG, "GmsCheckInSetupStep status changed : $value")

                when (value) {
                    is GmsCheckInSetupStep.Status.Success, is GmsCheckInSetupStep.Status.Failed -> {
                        // An exception from finish() is logged as a warning and printed, not
                        // rethrown.
                        try {
                            liveData.removeObserver(this)
                            finish()
                        } catch (e: Exception) {
                            HMLog.w(this@work.TAG, "Exception $e")
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
        }
    )
    startGmsCheckIn()
}
