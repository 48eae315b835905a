/*
 * Hooks a holder uses to start, target, be notified of and clear OAuth result handling.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

interface AuthenticationResultHandler {

    fun onInit()
    fun setAuthenticationCapsule(oauthReceiverId: Int)
    fun setAuthenticationDoneListener(listener: AuthenticationDoneListener)
    fun onCleared()

}
