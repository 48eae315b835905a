// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the TermsOfServiceSetupStep step; its status starts at Initialized and moves as
// the step is worked.

package com.google.android.libraries.wear.companion.setup

import com.google.android.libraries.wear.companion.common.ObservableValue

class TermsOfServiceSetupStep : GoogleSetupStep() {
    val status = ObservableValue<Status>(Status.Initialized)

    sealed class Status {
        object Initialized : Status()
        data class TermsAccepted(val cloudSyncAccepted: Boolean) : Status()
        object Declined : Status()
        object Failed : Status()
    }

    /**
     * Shows the terms of service. The stand-in has no terms screen of its own; it reports them
     * accepted without the optional cloud sync.
     */
    fun showTerms() {
        status.set(Status.TermsAccepted(cloudSyncAccepted = false))
    }
}
