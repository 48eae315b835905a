/*
 * Logs each consent status change and then calls skip() right away, so no status ever decides the
 * result of this step.
 */
package com.samsung.android.companionservice.oobe.steps.google.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync.CdmPermissionSyncConsentStep
import com.samsung.android.companionservice.log.HMLog

fun CdmPermissionSyncConsentStep.work(lifeCycleOwner: LifecycleOwner) {
    status.e().observe(lifeCycleOwner, object : Observer<CdmPermissionSyncConsentStep.ConsentStatus> {
        override fun onChanged(value: CdmPermissionSyncConsentStep.ConsentStatus) {
            HMLog.i(this@work.TAG, "CdmPermissionSyncConsentStep status changed :  $value")
        }
    })
    // The observer is registered before skip() so that any status change that skip() triggers can
    // still be logged.
    skip()
}
