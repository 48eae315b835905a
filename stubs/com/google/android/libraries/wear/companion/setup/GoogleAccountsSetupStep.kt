// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the GoogleAccountsSetupStep step; its status starts at NotStarted and moves as
// the step is worked. A transfer reports InProgress, then its Result.

package com.google.android.libraries.wear.companion.setup

import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.common.ObservableValue

class GoogleAccountsSetupStep : GoogleSetupStep() {
    val status = ObservableValue<Status>(Status.NotStarted)

    sealed class Status {
        object NotStarted : Status()
        object InProgress : Status()
        class Result(val accountsTransferResult: AccountsTransferResult) : Status()
        object Success : Status()
        object Failed : Status()
    }

    /** Moves the phone's accounts to the watch. No watch is attached here, so it fails. */
    fun transferGoogleAccounts() {
        status.set(Status.InProgress)
        status.set(Status.Result(AccountsTransferResult.noWatch()))
    }
}
