/*
 * Holds the header names shared by the interceptor and the service annotations, the fixed client
 * type and the OkHttp client factory.
 */
@file:JvmName("FindOobeApiServiceKt")

package com.samsung.android.companionservice.oobe.find

import okhttp3.OkHttpClient

internal const val TAG = "OOB:FindOobeApiService"
internal const val NONE = "NONE"
/**
 * Sent as the caller field of every family share request.
 */
internal const val CALL_FROM = "guardian"
internal const val FIND_USER_ID = "x-sec-sa-userid"
internal const val FIND_USER_COUNTRY = "x-sec-sa-countrycode"
internal const val FIND_AUTH_SERVER_URL = "x-sec-sa-authserverurl"
internal const val FIND_AUTH_TOKEN = "x-sec-sa-authtoken"
internal const val FIND_TAB_NAME = "x-sec-tab-name"
internal const val FIND_CLIENT_TYPE = "x-sec-find-client-type"
private const val FIND_PATH_FOR_LOG = "sec-path-for-log"

internal fun getClientType(): String {
    return "watchplugin"
}

/**
 * OkHttp runs interceptors in the order they are added, so the logging interceptor sees requests
 * that already carry the account headers.
 */
internal fun provideOkHttpClient(interceptor: FindOobeApiInterceptor): OkHttpClient {
    return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(FindOobeLoggingInterceptor())
            .build()
}
