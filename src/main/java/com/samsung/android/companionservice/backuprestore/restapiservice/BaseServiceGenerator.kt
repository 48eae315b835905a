package com.samsung.android.companionservice.backuprestore.restapiservice

import com.samsung.android.companionservice.backuprestore.restapiservice.utils.HeaderParameterConstants
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.RestApiConfig
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * This is the BaseServiceGenerator class where
 * 1. public buildOkHttpClient() method is there
 *     is to generate OkHttpClient with HttpLoggingInterceptor to print logs of network call
 * 2. public fun <Service> createService(serviceClass: Class<Service>): is an override method
 *     Implemented from RestServiceGeneratorInterface interface to create a service
 */
class BaseServiceGenerator : RestServiceGeneratorInterface {

    private val DEBUG_TAG = " [BackupRestore] [BaseServiceGenerator]"

    /**
     * Group 1 keeps the "access_token=" key, and the value runs to the next '&' or whitespace. For
     * example, "?access_token=abc&uid=7" becomes "?access_token=***&uid=7".
     */
    private val accessTokenPattern =
        Regex("(" + Regex.escape(HeaderParameterConstants.COMMON_QUERY_PARAM_ACCESS_TOKEN) + "=)[^&\\s]*")

    private fun redactAccessToken(message: String): String =
        accessTokenPattern.replace(message, "$1***")

    fun buildOkHttpClient(): OkHttpClient {
        val okClientBuilder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // HEADERS level logs the request line with its query string, so every line is
                // masked before it reaches the default logger.
                HttpLoggingInterceptor.Logger.DEFAULT.log(redactAccessToken(message))
            }
        })
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        // A network interceptor sees the request exactly as it is sent, including its final URL.
        okClientBuilder.networkInterceptors().add(loggingInterceptor)
        return okClientBuilder.build()
    }

    override fun<Service> createService(serviceClass: Class<Service>): Service {
        val retrofitBuilder = Retrofit.Builder()
        // RestApiConfig.BASE_URL is read on every call, so it must be set before the first service
        // is created.
        retrofitBuilder.baseUrl(RestApiConfig.BASE_URL)
        val xmlFactory = TikXmlConverterFactory.create()
        retrofitBuilder.addConverterFactory(xmlFactory)
        // Each service gets its own new OkHttpClient.
        retrofitBuilder.client(buildOkHttpClient())
        return retrofitBuilder.build().create(serviceClass)
    }

}
