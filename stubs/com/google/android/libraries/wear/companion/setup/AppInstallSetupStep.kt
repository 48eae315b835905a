// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the AppInstallSetupStep step; its status starts at Initialized and moves as
// the step is worked.

package com.google.android.libraries.wear.companion.setup

import com.google.android.libraries.wear.companion.common.ObservableValue

class AppInstallSetupStep : GoogleSetupStep() {
    val status = ObservableValue<Status>(Status.Initialized)

    sealed class Status {
        object Initialized : Status()
        object Success : Status()
        object Failed : Status()
        object Canceled : Status()
        object UserSkipped : Status()
    }

    /** Asks the engine to return to the previous step; this engine runs forward only, so false. */
    fun navigateBack(): Boolean = false

    /**
     * Shows the chooser of the apps to install on the watch. No watch is attached here, so there
     * is nothing to choose and the user is taken to skip the installs.
     */
    fun showAppChooser() {
        status.set(Status.UserSkipped)
    }
}
