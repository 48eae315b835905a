/*
 * Contract for a capsule's login flow: callers watch the state and error streams and drive logIn,
 * logOut and refreshState from an Activity. The OAuth redirect comes back through
 * onAuthenticationDone, and an activity result comes back through continueLogin.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Observable

interface AuthenticationModel {

    fun getStateObservable(): Observable<AuthenticationState>
    fun getErrorObservable(): Observable<Throwable>

    fun refreshState(activity: Activity)
    fun logIn(activity: Activity)
    fun onAuthenticationDone(context: Context, oauthReceiverId: Int, uri: Uri)
    fun continueLogin(requestCode: Int, resultCode: Int, intent: Intent?)
    fun logOut(activity: Activity)

    fun destroy()
}
