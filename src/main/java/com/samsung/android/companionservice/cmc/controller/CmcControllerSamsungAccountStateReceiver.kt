/*
 * Receives account sign-in and sign-out callbacks and only logs each one as a warning under the
 * controller's tag, changing no state.
 */
package com.samsung.android.companionservice.cmc.controller

import com.samsung.android.companionservice.cmc.receiver.CmcSamsungAccountStateListener
import com.samsung.android.plugin.sharedlib.cmc.log.Logger

internal class CmcControllerSamsungAccountStateReceiver : CmcSamsungAccountStateListener {
    override fun onSamsungAccountSignedOut() {
        Logger.w(CmcController.TAG, "sign-out completed")
    }

    override fun onSamsungAccountSignedIn() {
        Logger.w(CmcController.TAG, "sign-in completed")
    }
}
