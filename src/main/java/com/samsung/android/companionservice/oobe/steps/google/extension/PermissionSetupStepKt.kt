/*
 * Observes the permission step's status: Success finishes the step and Failed skips it, while any
 * other status leaves the observer registered. Both of those branches remove the observer before
 * acting. After the observer is registered, work also calls skip on the step directly, whatever
 * status the observer sees.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.PermissionSetupStep
import com.samsung.android.companionservice.log.HMLog

fun PermissionSetupStep.work(lifeCycleOwner: LifecycleOwner) {
    // The step is held in a named value because inside the anonymous observer, this refers to the
    // observer.
    val permissionSetupStep = this
    val permissionStatus = this.status.e()
    permissionStatus.observe(lifeCycleOwner, object : Observer<PermissionSetupStep.Status> {

        override fun onChanged(status: PermissionSetupStep.Status) {
            HMLog.i(TAG, "PermissionSetupStep() status changed to : $status")

            when (status) {
                is PermissionSetupStep.Status.Success -> {
                    try {
                        permissionStatus.removeObserver(this)
                        permissionSetupStep.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is PermissionSetupStep.Status.Failed -> {
                    try {
                        permissionStatus.removeObserver(this)
                        permissionSetupStep.skip()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    })

    this.skip()
}
