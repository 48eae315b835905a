// Stand-in for the wear companion SDK (not served): the Google accounts of one watch. The watch
// reports its accounts through onAccountsReported; each report, and each removal, is published on
// googleAccounts as a result holding the list. No watch is attached here, so the list holds what
// was last reported.
package com.google.android.libraries.wear.companion.accounts

import com.google.android.libraries.wear.common.result.PendingResult
import com.google.android.libraries.wear.companion.common.ObservableValue
import com.google.android.libraries.wear.common.result.a_2
import com.google.android.libraries.wear.common.stream.c

class GoogleAccountsModel {
    val googleAccounts = c<a_2>()

    private val accounts = ArrayList<GoogleAccount>()

    @Synchronized
    fun onAccountsReported(reported: List<GoogleAccount>) {
        accounts.clear()
        accounts.addAll(reported)
        googleAccounts.emit(a_2.success(ArrayList(accounts)))
    }

    /** Removes the accounts; fails, removing none, when any of them is not on the watch. */
    @Synchronized
    fun removeAccounts(toRemove: List<GoogleAccount>): PendingResult<Unit> {
        val invalid = toRemove.filter { it !in accounts }
        if (invalid.isNotEmpty()) {
            return PendingResult.failure(
                RemoveAccountsError(RemoveAccountsError.Status.ACCOUNTS_NOT_ON_WATCH, invalid)
            )
        }
        accounts.removeAll(toRemove.toSet())
        googleAccounts.emit(a_2.success(ArrayList(accounts)))
        return PendingResult.success(Unit)
    }

    /** Removes every account from the watch. */
    @Synchronized
    fun removeAllAccounts(): PendingResult<Unit> = removeAccounts(ArrayList(accounts))

    private var transfer: ObservableValue<AccountsTransferResult>? = null

    /**
     * Moves the phone's Google accounts to the watch; the result arrives on the returned value.
     * No watch is attached here, so the transfer ends at once as failed.
     */
    @Synchronized
    fun transferGoogleAccounts(): ObservableValue<AccountsTransferResult>? =
        ObservableValue(AccountsTransferResult.noWatch()).also { transfer = it }

    /** Stops a transfer still running; the last one has already ended here. */
    @Synchronized
    fun abortTransfer() {
        transfer = null
    }
}
