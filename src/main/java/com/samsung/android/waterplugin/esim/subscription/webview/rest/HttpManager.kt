/*
 * Splits a full URL into a Retrofit base URL and a relative path, then builds Retrofit services
 * whose OkHttp client follows redirects and copies response cookies into the WebView
 * CookieManager. The singleton holds the state for this. setUrl fills baseUrl, path and hasQuery
 * and creates a fresh Retrofit.Builder. createServiceSupportedRedirect then attaches a client
 * built from the shared OkHttpClient.Builder. Callers must call setUrl with a parsable URL first,
 * and can then read hasQuery to decide how to pass the request URL.
 */
package com.samsung.android.waterplugin.esim.subscription.webview.rest

import android.webkit.CookieManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.samsung.android.companionservice.esimmanager.subscription.rest.MixedConverter
import com.samsung.android.waterplugin.esim.log.EsimLog
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object HttpManager {
    private const val TAG = "HttpManager"
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

    private var retrofit: Retrofit? = null
    private var builder: Retrofit.Builder? = null
    /**
     * Holds the URL path without its leading slash, plus "?query" when there is one. It becomes
     * empty after a malformed URL.
     */
    var path: String? = null
    /**
     * Set as a side effect of buildPath. RestHelper reads it after setUrl.
     */
    var hasQuery: Boolean = false
    private var baseUrl: String? = null

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        redactHeader("Cookie")
        redactHeader("Set-Cookie")
    }

    /**
     * This is a builder, not a client. Each service creation mutates it and builds a new
     * OkHttpClient from it. All three timeouts are 30 seconds.
     */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)

    /**
     * Null or empty input returns without touching state, so the values from the previous URL
     * stay. A malformed URL clears them instead.
     */
    private fun extractBaseUrlAndPath(urlFromServer: String?) {
        if (urlFromServer.isNullOrEmpty()) {
            EsimLog.dw(TAG, "URL is null or empty")
            return
        }

        try {
            val url = URL(urlFromServer)
            baseUrl = buildBaseUrl(url)
            path = buildPath(url)

            EsimLog.dw(TAG, "extractBaseUrlAndPath - baseUrl: $baseUrl, path: $path, hasQuery: $hasQuery")
        } catch (e: MalformedURLException) {
            EsimLog.dw(TAG, "MalformedURLException : $e")
            resetUrlComponents()
        }
    }

    private fun buildBaseUrl(url: URL): String {
        return buildString {
            append(url.protocol)
            append("://")
            append(url.authority)
            append("/")
        }
    }

    /**
     * Example: path /a/b with query x=1 gives a/b?x=1 and sets hasQuery to true. A path of / or an
     * empty path gives "".
     */
    private fun buildPath(url: URL): String {
        val urlPath = url.path.removePrefix("/").let {
            if (url.path.startsWith("/") && url.path.length > 1) it else ""
        }

        hasQuery = hasQueryString(url)
        return if (hasQuery) "$urlPath?${url.query}" else urlPath
    }

    private fun hasQueryString(url: URL): Boolean {
        return !url.query.isNullOrEmpty()
    }

    private fun resetUrlComponents() {
        baseUrl = null
        path = ""
        hasQuery = false
    }

    /**
     * Only called once baseUrl is known to be non-null. createNonStrict makes SimpleXML skip XML
     * elements that have no mapping.
     */
    private fun createRetrofitBuilder(gsonConverter: Gson): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(
                MixedConverter(
                    GsonConverterFactory.create(gsonConverter),
                    SimpleXmlConverterFactory.createNonStrict(Persister(AnnotationStrategy()))
                )
            )
            .baseUrl(baseUrl)
    }

    private fun createGsonConverter(): Gson {
        return GsonBuilder().apply {
            excludeFieldsWithoutExposeAnnotation()
            disableHtmlEscaping()
        }.create()
    }

    /**
     * The interceptor is already added when httpClient is created, so this check stops repeated
     * calls from adding it twice.
     */
    private fun ensureLoggingInterceptor() {
        if (!httpClient.interceptors().contains(loggingInterceptor)) {
            httpClient.addInterceptor(loggingInterceptor)
        }
    }

    /**
     * Each call installs a new WebviewCookieJar, so every service starts with an empty cookie
     * store. The builder!! dereference throws if setUrl never succeeded.
     */
    fun <S> createServiceSupportedRedirect(serviceClass: Class<S>): S {
        ensureLoggingInterceptor()

        httpClient
            .cookieJar(WebviewCookieJar())
            .followRedirects(true)

        builder!!.client(httpClient.build())
        retrofit = builder!!.build()

        return retrofit!!.create(serviceClass)
    }

    /**
     * Keeps cookies in memory per host and mirrors them into the WebView CookieManager, so a
     * WebView loading the same URL sends them too.
     */
    class WebviewCookieJar : CookieJar {
        private val cookieManager = CookieManager.getInstance()
        private val cookieStore = mutableMapOf<String, List<Cookie>>()

        override fun loadForRequest(url: HttpUrl): List<Cookie> = try {
            EsimLog.dw(TAG, "loadForRequest url: $url")
            cookieStore[url.host]?.also {
                EsimLog.dw(TAG, "loadForRequest cookies: ${it.map { cookie -> cookie.name }}")
            } ?: ArrayList()
        } catch (e: Exception) {
            EsimLog.dw(TAG, "Exception in loadForRequest: ${e.message}")
            ArrayList()
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            EsimLog.dw(TAG, "saveFromResponse url: $url")
            EsimLog.dw(TAG, "saveFromResponse : ${cookies.map { it.name }}")

            // Combine existing cookies with new ones, ensuring uniqueness by cookie name
            val updatedCookies = mutableMapOf<String, Cookie>().apply {
                // Add existing cookies
                cookieStore[url.host]?.forEach { put(it.name, it) }
                // Add/replace with new cookies
                cookies.forEach { put(it.name, it) }
            }.values.toMutableList()

            // Cookies are merged by name and insertion order is kept. Example: stored a and b,
            // response b' and c, gives a, b', c for that host.
            cookieStore[url.host] = updatedCookies

            // Log and sync with cookie manager
            updatedCookies.forEach { cookie ->
                EsimLog.dw(TAG, "saving cookie [${cookie.name}]")
                // Every merged cookie is written, not only the new ones. cookie.toString()
                // produces the Set-Cookie form that CookieManager parses.
                cookieManager.setCookie(url.toString(), cookie.toString())
            }
        }
    }

    /**
     * Must run before createServiceSupportedRedirect. A malformed URL leaves the previous builder
     * in place.
     */
    fun setUrl(url: String?) {
        extractBaseUrlAndPath(url)
        if (baseUrl == null) return
        builder = createRetrofitBuilder(createGsonConverter())
    }
}
