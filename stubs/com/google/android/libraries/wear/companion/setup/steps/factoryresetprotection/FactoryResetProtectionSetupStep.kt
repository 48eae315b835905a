// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the FactoryResetProtectionSetupStep step; its status starts at Initializing and moves as
// the step is worked.

package com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection

import com.google.android.libraries.wear.companion.setup.GoogleSetupStep
import com.google.android.libraries.wear.companion.common.ObservableValue

class FactoryResetProtectionSetupStep : GoogleSetupStep() {
    val status = ObservableValue<Status>(Status.Initializing)

    sealed class Status {
        object Initializing : Status()
        object AccountTransferNeeded : Status()
        object AccountTransferInProgress : Status()
        object PinOrPatternInProgress : Status()
        object Success : Status()
        object Failed : Status()
        object Error : Status()
    }
}
