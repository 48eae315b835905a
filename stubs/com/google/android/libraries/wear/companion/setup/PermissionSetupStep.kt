// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the PermissionSetupStep step; its status starts at NotStarted and moves as
// the step is worked.

package com.google.android.libraries.wear.companion.setup

import com.google.android.libraries.wear.companion.common.ObservableValue

class PermissionSetupStep : GoogleSetupStep() {
    val status = ObservableValue<Status>(Status.NotStarted)

    sealed class Status {
        object NotStarted : Status()
        object Success : Status()
        object Failed : Status()
    }
}
