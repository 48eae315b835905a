/*
 * Sends one blocking JSON POST to a full URL through a Retrofit service built by HttpManager.
 * syncPostRequest first calls HttpManager.setUrl so that the base URL, builder and hasQuery match
 * this URL. It then creates the service and uses hasQuery to choose the endpoint.
 */
package com.samsung.android.waterplugin.esim.subscription.webview.rest

import com.samsung.android.waterplugin.esim.log.EsimLog
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

object RestHelper {
    private val TAG = RestHelper::class.java.simpleName

    interface ApiService {
        /**
         * The string replaces {path} unchanged. encoded = true stops Retrofit from
         * percent-encoding its slashes.
         */
        @POST("{path}")
        fun sendPostRequest(
            @Path(value = "path", encoded = true) path: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: RequestBody
        ): Call<ResponseBody>

        @POST
        fun sendPostRequestWithQuery(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: RequestBody
        ): Call<ResponseBody>
    }

    private fun String.toRequestBody(type: MediaType): RequestBody {
        return RequestBody.create(type, this)
    }

    @Throws(IOException::class)

    fun syncPostRequest(
        url: String,
        headers: Map<String, String>,
        body: String
    ): Response<ResponseBody> {
        HttpManager.setUrl(url)
        val service =
            HttpManager.createServiceSupportedRedirect(
                ApiService::class.java
            )
        // The media type names no charset, so OkHttp encodes the body as UTF-8.
        val requestBody = body.toRequestBody("application/json".toMediaType())
        val call = with(HttpManager) {
            if (hasQuery) service.sendPostRequestWithQuery(url, headers, requestBody)
            else service.sendPostRequest(url, headers, requestBody)
        }
        EsimLog.dw(TAG, "syncPostRequest() - url: $url")
        // execute() blocks the calling thread and throws IOException on network failure. HTTP
        // error statuses come back as a Response, and the caller must close its body.
        return call.execute()
    }
}
