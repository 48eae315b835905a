/*
 * Fetches the Play Store top chart of wear apps for one Android ID and hands the parsed list to a
 * listener. getFeaturedItems builds the URL from a base, a path and a query string, then queues a
 * Volley GET on the shared request queue. The success handler parses the body with Gson, logs each
 * app and calls onSuccess. The error handler tries to parse the error body and calls onError.
 * Either handler runs when Volley delivers the reply, after getFeaturedItems has returned.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore

import android.content.Context
import android.net.Uri

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.watchappsstore.common.VolleyController
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreConstants
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model.PlayStoreFeaturedApp
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model.PlayStoreFeaturedItemErrorResponse
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model.PlayStoreFeaturedItemResponseData

class WatchAppsPlayStoreFeaturedItemProvider(
    val context: Context,
    val gson: Gson
) {
    private val TAG = "PlayStoreFeaturedItemProvider"
    /**
     * This queue is resolved once, at construction. If VolleyController yields no instance, it
     * stays null and getFeaturedItems never sends a request, so the listener is never called.
     */
    private val requestQueue = VolleyController.getInstance(context)?.requestQueue

    private fun getQueryString(
        androidId: String,
        type: WatchAppsStoreConstants.PlayStoreTopChartType,
        categoryType: WatchAppsStoreConstants.PlayStoreTopChartCategoryType?
    ): String {
        // A HashMap has no fixed iteration order, so the order of parameters in the query string
        // is not guaranteed.
        val params =
            HashMap<String?, String?>().apply {
                put("type", type.value)
                put("android_id", androidId)
                categoryType?.let { put("category.category_type", categoryType.value) }
            }
        val builder = Uri.Builder()
        for (key in params.keys) {
            builder.appendQueryParameter(key, params[key])
        }
        // encodedQuery is null when no parameter was appended, which gives an empty string.
        // Otherwise the percent-encoded query is prefixed with '?'. For example, the Android ID
        // abc yields a query holding android_id=abc alongside type.
        return builder.build().encodedQuery.let {
            if (it == null) "" else "?$it"
        }
    }

    /**
     * The base value, path value and query are concatenated with no separator added here, so any
     * slash between them has to come from the constants.
     */
    private fun getUrlForFeaturedApps(
        androidId: String,
        type: WatchAppsStoreConstants.PlayStoreTopChartType,
        categoryType: WatchAppsStoreConstants.PlayStoreTopChartCategoryType?
    ): String = WatchAppsStoreConstants.PlayStoreBaseURL.APP_RECOMMENDATIONS.value +
            WatchAppsStoreConstants.PlayStorePath.TOP_WEAR_APPS.value +
            getQueryString(androidId, type, categoryType)

    @ExcludeJacocoCoverageGenerated
    fun getFeaturedItems(
        androidId: String,
        type: WatchAppsStoreConstants.PlayStoreTopChartType,
        categoryType: WatchAppsStoreConstants.PlayStoreTopChartCategoryType?,
        listener: WatchAppsPlayStoreResponseListener
    ) {
        // This variable is declared outside the response lambda, so whatever was assigned before a
        // parsing or logging exception still reaches onSuccess.
        var featuredApps: List<PlayStoreFeaturedApp>? = null
        val url = getUrlForFeaturedApps(androidId, type, categoryType)

        WALog.i(TAG, "[getFeaturedItems] url: [$url]")
        val featuredItemsRequest = StringRequest(
            Request.Method.GET,
            url,
            { response ->
                WALog.i(TAG, "[getFeaturedItems] response [$response]")
                try {
                    val responseData =
                        gson.fromJson(response, PlayStoreFeaturedItemResponseData::class.java)

                    WALog.i(TAG, "[getFeaturedItems] found appsCount: [${responseData?.apps?.size}]")
                    // If Gson throws, featuredApps stays null and onSuccess gets null. A body that
                    // parses but has no apps field also gives null. If logging one app throws, the
                    // list was already assigned and is passed on.
                    featuredApps = responseData?.apps
                    featuredApps?.forEach { app ->
                        WALog.i(TAG, "[getFeaturedItems]" +
                                "\napp title: [${app.title}]" +
                                "\n+star rating: [${app.starRating}]" +
                                "\nDeepLink: [${app.deeplink}]" +
                                "\nformatted star rating: [${app.getFormattedStarRating()}]" +
                                "\nformattedPrice: [${app.formattedPrice}]")
                        app.icon?.let {
                            WALog.i(TAG, "[getFeaturedItems] icon uri: [${it.imageUri}]")
                        }
                        app.wearOsSpecificData?.let {
                            WALog.i(TAG, "[getFeaturedItems] isWatchface: [${it.isWatchface}]" +
                                    " category: [${it.watchfaceCategories}]")
                        }
                    }
                } catch (e: Exception) {
                    WALog.i(
                        TAG,
                        "[getFeaturedItems] failed parsing for " +
                                "PlayStoreFeaturedItemResponse [${e.message}]"
                    )
                }
                // onSuccess runs on every success path, so an unparseable body and a body without
                // apps both arrive as null.
                listener.onSuccess(featuredApps)
            },
            { errorResponse ->
                WALog.i(TAG, "[getFeaturedItems] errorResponse" +
                        " statusCode [${errorResponse?.networkResponse?.statusCode}]")
                var error: PlayStoreFeaturedItemErrorResponse? = null

                // A failure without a network response, where no HTTP reply was received, skips
                // parsing and reports a null error.
                errorResponse?.networkResponse?.let {
                    // The body bytes are decoded with the platform default charset outside the
                    // try, so only the Gson parse and the logging below are guarded.
                    val errorBody = String(it.data)
                    try {
                        error = gson.fromJson(
                            errorBody,
                            PlayStoreFeaturedItemErrorResponse::class.java
                        )
                        WALog.i(TAG, "[getFeaturedItems] errorResponse" +
                                " \ncode: [${error.error?.code}]" +
                                "\nmessage: [${error.error?.message}]" +
                                "\nstatus: [${error.error?.status}]")
                    } catch (e: Exception) {
                        WALog.i(
                            TAG,
                            "[getFeaturedItems] failed parsing for " +
                                    "PlayStoreFeaturedItemErrorResponse [${e.message}]"
                        )
                    }
                }
                // error holds the parsed body, or null when there was no response, the body failed
                // to parse, or Gson returned null.
                listener.onError(error)
            }
        )
        requestQueue?.add(featuredItemsRequest)
    }
}
