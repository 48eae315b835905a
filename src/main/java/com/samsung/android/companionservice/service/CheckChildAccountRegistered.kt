/*
 * Checks whether a Google account with the service_usm feature exists, waiting at most 500 ms, and
 * passes the answer to the companion.
 */
package com.samsung.android.companionservice.service

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback

import java.util.concurrent.TimeUnit

internal suspend fun checkChildAccountRegistered(businessLogic: SettingsCompanion) {
    try {
        AccountManager.get(businessLogic.context).getAccountsByTypeAndFeatures("com.google", arrayOf("service_usm"), AccountManagerCallback<Array<Account>> { }, null)
            ?.getResult(500, TimeUnit.MILLISECONDS)
            ?.also {
                LOG.i("accounts length : ${it.size}")
                businessLogic.onAccountResultFinished(it.isNotEmpty())
            }
    } catch (e: Exception) {
        LOG.i("Exception : $e")
        // A timeout, cancellation or account manager error counts as no account.
        businessLogic.onAccountResultFinished(false)
    }
}
