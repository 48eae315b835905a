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
}
