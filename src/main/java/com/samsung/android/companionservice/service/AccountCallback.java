/*
 * Account manager callback that hands each finished AccountManagerFuture straight to
 * SettingsCompanion.onAccountResult and keeps no state of its own.
 */
package com.samsung.android.companionservice.service;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

public final class AccountCallback implements AccountManagerCallback {

    public AccountCallback() {
    }

    @Override // android.accounts.AccountManagerCallback
    public final void run(AccountManagerFuture accountManagerFuture) {
        SettingsCompanion.onAccountResult(accountManagerFuture);
    }
}
