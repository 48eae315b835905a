/*
 * Holds a client-id key name and a custom-scheme redirect URI for password confirmation.
 */
package com.samsung.android.companionapps.bixby.contract

object BixbySaContract {
    const val CLIENT_ID = "client_id"
    const val BIXBY_REDIRECT_URI_FOR_CONFIRM_PASSWORD =
        "bixby-water-plugin://saaccount/confirmPassword"
}
