// Stand-in for the wear companion SDK (not served): a child account moved to the watch under a
// parent's supervision: the child's account, the parent's account name and id, and the token of
// the parent's account selection.
package com.google.android.libraries.wear.companion.accounts

import android.accounts.Account

class SupervisedAccount(
    val account: Account,
    val parentAccountName: String,
    val parentId: String,
    val accountSelectionToken: String,
)
