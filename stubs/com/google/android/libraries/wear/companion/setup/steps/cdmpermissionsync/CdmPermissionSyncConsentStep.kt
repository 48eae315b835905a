// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the CdmPermissionSyncConsentStep step; its status starts at NotStarted and moves as
// the step is worked.

package com.google.android.libraries.wear.companion.setup.steps.cdmpermissionsync

import com.google.android.libraries.wear.companion.setup.GoogleSetupStep
import com.google.android.libraries.wear.companion.common.ObservableValue

class CdmPermissionSyncConsentStep : GoogleSetupStep() {
    val status = ObservableValue<ConsentStatus>(ConsentStatus.NotStarted)

    sealed class ConsentStatus {
        object NotStarted : ConsentStatus()
        object Success : ConsentStatus()
        object Failed : ConsentStatus()
    }
}
