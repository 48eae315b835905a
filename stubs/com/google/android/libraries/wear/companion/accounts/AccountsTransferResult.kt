// Stand-in for the wear companion SDK (not served): how a transfer of the phone's Google accounts
// to the watch ended, with the SDK's message and the accounts that reached the watch (a
// SupervisedAccount for a child's account).
package com.google.android.libraries.wear.companion.accounts

class AccountsTransferResult(
    val result: Result,
    val message: String? = null,
    val accountsTransferred: List<Any> = emptyList(),
) {
    enum class Result {
        SUCCESS,
        SKIPPED_BY_USER,
        ABORTED_BY_USER,
        SOURCE_NO_ACCOUNTS_FOUND,
        ACCOUNT_BLOCKED_BY_TARGET,
        FAILED,
    }

    companion object {
        /** No watch is attached here to take the accounts. */
        fun noWatch(): AccountsTransferResult =
            AccountsTransferResult(Result.FAILED, "no watch is attached to take the accounts")
    }
}
