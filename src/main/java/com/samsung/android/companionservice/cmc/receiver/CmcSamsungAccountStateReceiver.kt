/*
 * Maps Samsung account broadcasts onto the two callbacks of CmcSamsungAccountStateListener.
 * Sign-out goes to one callback, and both sign-in variants go to the other.
 */
package com.samsung.android.companionservice.cmc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

class CmcSamsungAccountStateReceiver(
    private val listener: CmcSamsungAccountStateListener
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "CmcSamsungAccountStateReceiver"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        Logger.d(TAG, "intent=$intent")

        // A null intent gives a null action, which matches no branch, so unknown or null intents
        // are ignored.
        when (intent?.action) {
            "com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED" -> {
                listener.onSamsungAccountSignedOut()
            }
            "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED",
            "com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED" -> {
                listener.onSamsungAccountSignedIn()
            }
        }
    }
}
