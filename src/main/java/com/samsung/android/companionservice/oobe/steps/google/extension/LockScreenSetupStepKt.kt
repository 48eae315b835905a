/*
 * Finishes the lock screen step when its status reports Success and skips it on any other status,
 * so the first status delivered decides the outcome. The observer removes itself before calling
 * finish or skip, so later status updates are not acted on. Exceptions from either call are caught
 * and printed.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep
import com.samsung.android.companionservice.log.HMLog

fun LockScreenSetupStep.work(lifeCycleOwner: LifecycleOwner) {
    val lockScreenStatus = this.status.e()
    lockScreenStatus.observe(lifeCycleOwner, object : Observer<LockScreenSetupStep.Status> {
        override fun onChanged(status: LockScreenSetupStep.Status) {
            HMLog.i(TAG, "LockScreenSetupStep status changed : ${status.toString()}")

            when (status) {
                is LockScreenSetupStep.Status.Success -> {
                    try {
                        lockScreenStatus.removeObserver(this)
                        this@work.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    try {
                        // Any status other than Success, including an intermediate one, ends the
                        // step by skipping it.
                        lockScreenStatus.removeObserver(this)
                        this@work.skip()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    })
}
