/*
 * Builds the HTTPS URLs for the account server: two URLs for the OAuth token endpoint, one trading
 * an authorization code and one trading the stored refresh token, plus the user profile URL. The
 * token URLs carry every parameter in the query string, including a device code from
 * DeviceSecurityCodeUtil, and only the part before the query is logged. The profile URL has no
 * query, so it is logged whole. The refresh variant reads its host and token from AuthInfo, so
 * AuthInfo must be filled in before it is called.
 */
package com.samsung.android.companionapps.samsungaccount.server.common.url

import android.content.Context
import android.net.Uri
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.utils.DeviceSecurityCodeUtil
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config

object UrlManager {
    private const val TAG = "UrlManager"

    /**
     * Authorization-code grant. The caller supplies the host and client id. codeVerifier is sent
     * as the OAuth code_verifier, so it has to match the value used when the code was issued.
     */
    fun getUrlForAccessToken(context: Context?, authCode: String?, authUri: String?, codeVerifier: String?, clientId: String): String {
        val builder = Uri.Builder()
        builder.scheme("https").authority(authUri)
                .appendPath("auth")
                .appendPath("oauth2")
                .appendPath("token")
                .appendQueryParameter("grant_type", "authorization_code")
                .appendQueryParameter("code", authCode)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("code_verifier", codeVerifier)
                .appendQueryParameter("physical_address_text", DeviceSecurityCodeUtil.getDeviceSecurityCode(context))
        val url = builder.build().toString()
        // The query holds the auth code and verifier, so it is left out of the log
        SALog.d(TAG, url.substringBefore('?'))
        return url
    }


    /**
     * Same token endpoint with grant_type refresh_token. Unlike the code variant, the host and
     * client id are not parameters but come from AuthInfo.apiServerUrl and Config.WM_CLIENT_ID.
     */
    fun getUrlForAccessTokenUsingRefreshToken(context: Context?, codeVerifier: String?): String {
        val builder = Uri.Builder()
        builder.scheme("https").authority(AuthInfo.apiServerUrl)
                .appendPath("auth")
                .appendPath("oauth2")
                .appendPath("token")
                .appendQueryParameter("grant_type", "refresh_token")
                .appendQueryParameter("refresh_token", AuthInfo.refreshToken)
                .appendQueryParameter("client_id", Config.WM_CLIENT_ID)
                .appendQueryParameter("code_verifier", codeVerifier)
                .appendQueryParameter("physical_address_text", DeviceSecurityCodeUtil.getDeviceSecurityCode(context))
        val url = builder.build().toString()
        // The query holds the refresh token, so it is left out of the log
        SALog.d(TAG, url.substringBefore('?'))
        return url
    }

    fun getUrlForUserInfo(authUri: String?): String {
        val url = Uri.Builder()
                .scheme("https").authority(authUri)
                .appendPath("v2")
                .appendPath("profile")
                .appendPath("user")
                .appendPath("userinfo")
                .build().toString()
        SALog.d(TAG, url)
        return url
    }
}
