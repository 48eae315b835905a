// Stand-in for the wear companion SDK (not served): a Google account signed in on the watch, by
// its email and account type.
package com.google.android.libraries.wear.companion.accounts

data class GoogleAccount(val email: String, val type: String)
