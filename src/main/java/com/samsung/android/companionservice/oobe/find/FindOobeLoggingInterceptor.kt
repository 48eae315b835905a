/*
 * Logs each OkHttp exchange after it completes. It first logs the response's request ID header at
 * info level, then the request's headers with the auth token masked. It then returns the response.
 */
package com.samsung.android.companionservice.oobe.find

import com.samsung.android.companionservice.log.HMLog
import okhttp3.Interceptor
import okhttp3.Response

internal class FindOobeLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val secLogPath = request.header("sec-path-for-log")
        // When sec-path-for-log is set, only scheme and host are taken from the URL and that
        // header replaces the rest. Otherwise the full URL is logged.
        val requestPath = secLogPath?.let { "${request.url.scheme}://${request.url.host}$it" } ?: request.url
        val response = chain.proceed(request)
        // headers() returns all values as a list, so this logs a bracketed list, which is empty
        // when the header is absent.
        HMLog.i(
            "OOB:FindOobeApiService",
            "intercept",
            "x-amzn-RequestId for $requestPath is ${response.headers("x-amzn-RequestId")}"
        )
        // The auth token is masked so that it never reaches the log
        val privateLog = with(request) {
            "request - $requestPath" +
                "\nx-sec-sa-userid : ${header("x-sec-sa-userid")}" +
                "\nx-sec-sa-countrycode : ${header("x-sec-sa-countrycode")}" +
                "\nx-sec-sa-authserverurl : ${header("x-sec-sa-authserverurl")}" +
                "\nx-sec-sa-authtoken : ${header("x-sec-sa-authtoken")?.let { "****" }}"
        }
        HMLog.d2("OOB:FindOobeApiService", "intercept", privateLog)

        // Returns a rebuilt response that carries the same body.
        return response.newBuilder().body(response.body).build()
    }
}
