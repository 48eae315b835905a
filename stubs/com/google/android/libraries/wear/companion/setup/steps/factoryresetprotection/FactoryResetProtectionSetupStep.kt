// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the FactoryResetProtectionSetupStep step; its status starts at Initializing and
// moves as the step is worked. A failure carries its error: an account transfer that failed
// carries the transfer's result.

package com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection

import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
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
        class Failed(val error: Error) : Status()

        sealed class Error {
            object UNKNOWN : Error()
            object ACCOUNT_DOES_NOT_MATCH : Error()
            class ACCOUNT_TRANSFER_FAILED(val result: AccountsTransferResult) : Error()
        }
    }

    /** Moves the account that protects the watch to it. No watch is attached here, so it fails. */
    fun transferGoogleAccount() {
        status.set(Status.AccountTransferInProgress)
        status.set(Status.Failed(Status.Error.ACCOUNT_TRANSFER_FAILED(AccountsTransferResult.noWatch())))
    }

    /** The same for a supervised child's account. */
    fun transferSupervisedGoogleAccount() {
        transferGoogleAccount()
    }
}
