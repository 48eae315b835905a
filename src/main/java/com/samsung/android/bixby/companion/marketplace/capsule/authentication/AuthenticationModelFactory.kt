/*
 * Builds the authentication model for a capsule as an AuthenticationHelper. It then connects the
 * result handler to that helper, so OAuth completions go to the helper.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri

object AuthenticationModelFactory {
    @JvmStatic
    fun createModel(
            activity: Activity
            , loginDoneIntent: Intent
            , capsuleId: String
            , resultHandler: AuthenticationResultHandler
            , needsLegacyService: Boolean = false): AuthenticationModel {

        val helper = AuthenticationHelper(activity
                , loginDoneIntent
                , capsuleId
                , resultHandler
                , needsLegacyService)

        // The listener holds the activity and the helper, so each completion reported by the
        // handler is passed to the helper with that activity as its context.
        resultHandler.setAuthenticationDoneListener(object : AuthenticationDoneListener {
            override fun onAuthenticationDone(oauthReceiverId: Int, uri: Uri) {
                helper.onAuthenticationDone(activity, oauthReceiverId, uri)
            }
        })

        return helper
    }
}
