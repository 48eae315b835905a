// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the WatchConnectionSetupStep step; its status starts at InProgress and moves as
// the step is worked.

package com.google.android.libraries.wear.companion.setup

import com.google.android.libraries.wear.companion.common.ObservableValue

class WatchConnectionSetupStep : GoogleSetupStep() {
    val status = ObservableValue<Status>(Status.InProgress)

    sealed class Status {
        object InProgress : Status()
        object Success : Status()
        object Failed : Status()
    }
}
