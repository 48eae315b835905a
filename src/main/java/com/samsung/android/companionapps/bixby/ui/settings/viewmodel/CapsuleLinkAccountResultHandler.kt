/*
 * Implements AuthenticationResultHandler with callbacks that only log their arguments. The one
 * piece of state is the done listener kept by setAuthenticationDoneListener. Nothing else here
 * reads or changes that listener.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationDoneListener
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationResultHandler
import com.samsung.android.companionapps.bixby.util.BLog

class CapsuleLinkAccountResultHandler : AuthenticationResultHandler {

    private var authenticationDoneListener: AuthenticationDoneListener? = null

    override fun onCleared() {
        BLog.i(TAG, "onCleared()")
    }

    override fun onInit() {
        BLog.i(TAG, "onInit()")
    }

    override fun setAuthenticationCapsule(oauthReceiverId: Int) {
        BLog.i(TAG, "setAuthenticationCapsule() oauthReceiverId = $oauthReceiverId")
    }

    /**
     * Each call replaces the listener held before, so only the most recently set listener is kept.
     */
    override fun setAuthenticationDoneListener(listener: AuthenticationDoneListener) {
        this.authenticationDoneListener = listener
        BLog.i(TAG, "setAuthenticationDoneListener() listener = $listener")
    }

    companion object {
        private const val TAG = "CapsuleLinkAccountResultHandler"
    }
}
