// Stand-in for the wear companion SDK (not served): why removing accounts from the watch failed,
// and which of the accounts asked for could not be removed.
package com.google.android.libraries.wear.companion.accounts

class RemoveAccountsError(val status: Status, val invalidAccounts: List<GoogleAccount>) {
    enum class Status { ACCOUNTS_NOT_ON_WATCH }
}
