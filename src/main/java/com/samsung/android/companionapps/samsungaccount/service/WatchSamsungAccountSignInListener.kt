/*
 * Callback reporting whether a watch account sign-in finished successfully.
 */
package com.samsung.android.companionapps.samsungaccount.service

interface WatchSamsungAccountSignInListener {
    fun onFinishWatchSamsungAccountSignIn(result: Boolean)
}
