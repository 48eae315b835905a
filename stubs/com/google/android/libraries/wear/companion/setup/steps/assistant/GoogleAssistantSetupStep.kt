// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the GoogleAssistantSetupStep step; its status starts at NotStarted and moves as
// the step is worked.

package com.google.android.libraries.wear.companion.setup.steps.assistant

import com.google.android.libraries.wear.companion.setup.GoogleSetupStep
import com.google.android.libraries.wear.companion.common.ObservableValue

class GoogleAssistantSetupStep : GoogleSetupStep() {
    val status = ObservableValue<Status>(Status.NotStarted)

    sealed class Status {
        object NotStarted : Status()
        object Success : Status()
        object Failed : Status()
        object Canceled : Status()
        object UserSkipped : Status()
    }

    /** Starts the assistant's setup on the watch. No watch is attached here, so it fails. */
    fun setupAssistant() {
        status.set(Status.Failed)
    }
}
