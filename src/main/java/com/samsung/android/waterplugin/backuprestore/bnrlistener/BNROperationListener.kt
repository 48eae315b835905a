/*
 * Contract delivering boolean status reports: two connection flags together, an under-14 age flag
 * and a watch sign-in completion flag.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener

interface BNROperationListener {
    fun onReceivedConnectionResponse(isBTConnected: Boolean, isRemoteConnected: Boolean)
    fun saUserAgeStatus(isUserUnder14: Boolean)
    fun onReceivedWatchSASignInCompletedResponse(isWatchSASignInCompleted: Boolean)
}
