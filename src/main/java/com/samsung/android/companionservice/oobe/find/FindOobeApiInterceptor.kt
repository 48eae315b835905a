/*
 * Adds the account user ID, country code, auth server URL, token and client type as headers to
 * each request before passing it on, reading them from saInfo each time.
 */
package com.samsung.android.companionservice.oobe.find

import okhttp3.Interceptor
import okhttp3.Response

internal class FindOobeApiInterceptor(val saInfo: FindOobeSaInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .addHeader(FIND_USER_ID, saInfo.userId)
                .addHeader(FIND_USER_COUNTRY, saInfo.cc)
                .addHeader(FIND_AUTH_SERVER_URL, saInfo.authServerUrl)
                .addHeader(FIND_AUTH_TOKEN, saInfo.accessToken)
                .addHeader(FIND_CLIENT_TYPE, getClientType())
                .build()

        return chain.proceed(request)
    }
}
