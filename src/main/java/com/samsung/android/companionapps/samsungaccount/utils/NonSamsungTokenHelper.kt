/*
 * Gets an access token for callers and announces it with a local broadcast. It picks one of three
 * paths: reuse the stored valid access token, refresh it with the stored refresh token, or open
 * the web login activity. getAccessTokenWithBR is the entry point. The direct path and a
 * successful refresh both end in notifyAccessToken, which packs the current AuthInfo fields into a
 * Bundle. The refresh path shares one flag so that a second refresh is not sent while one is
 * pending. A failed refresh or a failed activity launch broadcasts nothing.
 */
package com.samsung.android.companionapps.samsungaccount.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.server.common.url.UrlManager
import com.samsung.android.companionapps.samsungaccount.server.request.GetAccessTokenRequest
import com.samsung.android.companionapps.samsungaccount.view.webview.SaWebViewRelayActivity
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "NonSamsungTokenHelper"

object NonSamsungTokenHelper {
    /**
     * Stays true from the moment a refresh request is sent until onError or onTokenInfoUpdated
     * runs; while true, further refresh calls are skipped.
     */
    private val isRefreshTokenRequestRunning: AtomicBoolean = AtomicBoolean(false)

    private fun launchSamsungAccountWebLogin(context: Context, scope: String) {
        SALog.i(TAG, "launchSamsungAccountWebLogin()")
        val intent =
            Intent(
                context, SaWebViewRelayActivity::class.java
            )
        // A blank scope adds no extra at all, so the activity sees the extra as absent rather than
        // empty.
        if (scope.isNotBlank()) {
            intent.putExtra(/* name = */ "scope", /* value = */ scope)
        }
        // Starting an activity from a non-Activity context, such as a service or the application
        // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity context keeps its own task.
        if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // A launch failure is only logged, so the caller gets no error and no broadcast.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            MessageLog.logError(
                "launchSamsungAccountWebLogin, ", e.message, TAG
            )
        }
    }

    /**
     * Reads AuthInfo when it is called, so it must run after AuthInfo is updated; receivers in
     * this process get the values in a Bundle under "web_token_result".
     */
    internal fun notifyAccessToken(context: Context) {
        SALog.i(TAG, "notifyAccessTokenValid")
        val intent = Intent("com.samsung.android.wearable.samsungaccount.action.WEB_ACCESS_TOKEN_VALID")
        val webTokenPayload = Bundle().apply {
            putString(
                /* key = */ "auth_server_url", /* value = */ AuthInfo.apiServerUrl
            )
            putString(/* key = */ "user_id", /* value = */ AuthInfo.userId)
            putString(
                /* key = */ "access_token", /* value = */ AuthInfo.accessToken
            )
            putString(
                /* key = */ "refresh_token", /* value = */ AuthInfo.refreshToken
            )
            putString(
                /* key = */ "birthday", /* value = */ AuthInfo.birthday
            )
            putString(/* key = */ "cc", /* value = */ AuthInfo.countryCode)
        }
        intent.putExtra("web_token_result", webTokenPayload)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun requestAccessTokenWithRefreshToken(context: Context) {
        SALog.i(TAG, "requestAccessTokenWithRefreshToken")
        if (!isRefreshTokenRequestRunning.get()) {
            isRefreshTokenRequestRunning.set(true)
            GetAccessTokenRequest().requestAccessToken(
                context,
                UrlManager.getUrlForAccessTokenUsingRefreshToken(
                    context, ""
                ),  /* listener= */
                object : GetAccessTokenRequest.ITokenRequestListener {
                    override fun onError() {
                        isRefreshTokenRequestRunning.set(false)
                        SALog.i(TAG, "requestAccessTokenWithRefreshToken error occurred!")
                    }

                    override fun onTokenInfoUpdated(tokenInfo: JSONObject?) {
                        SALog.i(TAG, "onTokenInfoUpdated")
                        // AuthInfo is updated before the broadcast so that receivers read the
                        // refreshed token; the flag is cleared first so a receiver can start
                        // another refresh.
                        AuthInfo.setAuthInfo(
                            authInfoData = tokenInfo, hasUserId = false
                        )
                        isRefreshTokenRequestRunning.set(false)
                        notifyAccessToken(context)
                    }
                })
        } else {
            // A caller skipped here gets no broadcast from this call, but it still receives the
            // pending request's broadcast if that request succeeds.
            SALog.i(
                TAG, "skip requestAccessTokenWithRefreshToken already oneRequestRunning"
            )
        }
    }

    fun getAccessTokenWithBR(context: Context, scope: String) {
        SALog.i(TAG, "getAccessTokenWithBR")
        if (AuthInfo.isAccessTokenValid()) {
            notifyAccessToken(context)
        } else {
            // Only reached when the access token is not valid; a valid refresh token avoids
            // showing the login UI.
            if (AuthInfo.isRefreshTokenValid()) { // request token with stored auth info
                SALog.i(TAG, "request token with saved token")
                requestAccessTokenWithRefreshToken(context)
            } else { // no token info(token expired) / or invalid token
                launchSamsungAccountWebLogin(context, scope)
            }
        }
    }


}
