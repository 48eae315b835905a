/*
 * Receives the outcome of the token POST queued by SaWebStoreLoginActivity, acting as both its
 * success and its error listener. Network errors, HTTP errors and success bodies that do not parse
 * as JSON are logged and turned into a "failed" bundle passed to the activity's
 * onResponseReceived. A body that parses as a JSON object goes to the handler's p method instead.
 */
package com.samsung.android.waterplugin.pm.webstore.samsungaccount

import android.os.Bundle
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.sdk.smp.common.interfaces.SdkCallback
import com.samsung.android.plugin.sharedlib.log.Log
import java.net.HttpURLConnection
import org.bouncycastle.jcajce.util.a_2
import org.json.JSONException
import org.json.JSONObject

class SaWebStoreTokenListener constructor(
    callback: SdkCallback,
    handler: a_2
) : Response.ErrorListener, Response.Listener<String> {
    /**
     * Only handler is kept; the activity is reached by casting its b property.
     */
    val handler: a_2

    init {
        this.handler = handler
    }

    /**
     * Logs by failure kind and then always reports failure: a missing network response is logged
     * as a network error, 400, 401 and 403 as an invalid token, and any other status with its
     * code.
     */
    override fun onErrorResponse(error: VolleyError?) {
        val response: NetworkResponse? = error?.networkResponse
        if (response == null) {
            SALog.e("GetAccessTokenRequest_GW", "handleErrorResponse(), Network error")
        } else {
            when (response.statusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST,
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_FORBIDDEN -> SALog.i(
                    "GetAccessTokenRequest_GW",
                    "handleErrorResponse(), invalid token: ${response.statusCode}"
                )

                else -> SALog.i(
                    "GetAccessTokenRequest_GW",
                    "handleErrorResponse(), status code: ${response.statusCode}"
                )
            }
            // The error body is decoded as UTF-8; a decode failure is logged, and the failure
            // report below still runs.
            response.data?.let {data ->
                val JSON: String? = runCatching { String(data, Charsets.UTF_8) }
                    .onFailure { t: Throwable ->
                        MessageLog.logError(
                            "handleErrorResponse() : ", t.message,
                            "GetAccessTokenRequest_GW"
                        )
                    }
                    .getOrNull()
            }
        }
        Log.i("SaWebStoreLoginActivity", "requestAccessTokenUsingAuthCode : onError")
        // Same bundle as the JSON failure path, so onResponseReceived takes its cancel branch when
        // the session is marked 105.
        val bundle = Bundle()
        bundle.putString("result", "failed")
        (handler.b as SaWebStoreLoginActivity).onResponseReceived(bundle)
    }

    override fun onResponse(response: String?) {
        // Only JSONException is caught here, so a body that is not a JSON object ends as a failed
        // result, like a network error.
        try {
            val json = JSONObject(response)
            SALog.d("GetAccessTokenRequest_GW", "handleSuccessResponse = $json")
            handler.p(json)
        } catch (e: JSONException) {
            SALog.e("GetAccessTokenRequest_GW", "handleSuccessResponse - JSONException", e)
            Log.i("SaWebStoreLoginActivity", "requestAccessTokenUsingAuthCode : onError")
            val bundle = Bundle()
            bundle.putString("result", "failed")
            (handler.b as SaWebStoreLoginActivity).onResponseReceived(bundle)
        }
    }
}
