/*
 * Callback that receives the redirect Uri when an OAuth flow finishes.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.net.Uri

interface AuthenticationDoneListener {
    fun onAuthenticationDone(oauthReceiverId: Int, uri: Uri)
}
