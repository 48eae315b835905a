/*
 * Sends the POST that fetches an access token and turns Volley's answer into one listener call.
 * requestAccessToken puts a StringRequest on the queue from VolleyHelper. A body that parses as
 * JSON goes to onTokenInfoUpdated. Network failures, HTTP error responses and unparsable bodies
 * all go to onError. If an error body carries the refresh-token error code, the stored auth info
 * is cleared and AuthInfo.refreshTokenExpired is set before onError fires. The companion relay
 * methods expose the private handlers to outside callers.
 */
package com.samsung.android.companionapps.samsungaccount.server.request

import android.content.Context
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.server.VolleyHelper
import com.samsung.android.companionapps.samsungaccount.server.common.ErrorCode
import com.samsung.android.companionapps.samsungaccount.server.response.JasonFailResponse
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

class GetAccessTokenRequest{
    companion object {
        // The request's answers under the names GetAccessTokenCallback calls them by.
        @JvmStatic
        fun relaySuccess(request: GetAccessTokenRequest, listener: ITokenRequestListener, response: String) {
            request.handleSuccessResponse(response, listener)
        }

        @JvmStatic
        fun relayError(request: GetAccessTokenRequest, listener: ITokenRequestListener, error: VolleyError?) {
            request.handleErrorResponse(error, listener)
        }

        private const val TAG = "GetAccessTokenRequest"
    }

    /**
     * onError carries no details. Callers can learn why only from the AuthInfo state that
     * parseJsonError may have changed.
     */
    interface ITokenRequestListener {
        fun onTokenInfoUpdated(tokenInfo: JSONObject?)
        fun onError()
    }

    /**
     * When there is no network response, such as a timeout or no connection, this calls the
     * listener's onError and returns without reading a body.
     */
    private fun handleErrorResponse(error: VolleyError?, listener: ITokenRequestListener) {
        val response = error?.networkResponse
        if (response == null) {
            SALog.e(TAG,"handleErrorResponse(), Network error")
            listener.onError()
            return
        }

        // The status code only chooses the log message: 400, 401 and 403 are logged as an invalid
        // token, and any other status by its number. In every case the body is still read and
        // onError follows.
        when (response.statusCode) {
            ErrorCode.HttpStatusCode.BAD_REQUEST,
            ErrorCode.HttpStatusCode.UNAUTHORIZED,
            ErrorCode.HttpStatusCode.FORBIDDEN -> SALog.i(TAG,"handleErrorResponse(), invalid token: " + response.statusCode)
            else -> SALog.i(TAG,"handleErrorResponse(), status code: " + response.statusCode)
        }

        // The body is decoded as UTF-8 and passed to parseJsonError. A null body skips this step,
        // and a decoding exception is only logged, so all three paths still reach onError.
        response.data?.let {
            runCatching {
                String(it, StandardCharsets.UTF_8)
            }.onSuccess { tokenFailMsg ->
                parseJsonError(tokenFailMsg)
            }.onFailure { throwable ->
                MessageLog.logError("handleErrorResponse() : ", throwable.message, TAG)
            }
        }

        listener.onError()
    }

    /**
     * Any body that JSONObject accepts counts as success. No token field is checked here, so a
     * response without a token surfaces only in the listener.
     */
    private fun handleSuccessResponse(response: String, listener: ITokenRequestListener) {
        try {
            val responseJsonObject = JSONObject(response)
            SALog.d(TAG,"handleSuccessResponse")

            listener.onTokenInfoUpdated(responseJsonObject)
        } catch (e: JSONException) {
            SALog.e(TAG,"handleSuccessResponse - JSONException", e)
            listener.onError()
        }
    }

    /**
     * Only the REFRESH_TOKEN_ERROR code changes state. Other codes are only logged, and a body
     * that fromJSON returns null for is ignored.
     */
    private fun parseJsonError(body: String) {

        val response = JasonFailResponse.fromJSON(body)
        if (response != null) {
            when (response.errorCode) {
                ErrorCode.AUT.REFRESH_TOKEN_ERROR -> {
                    // The flag is set after clearAuthInfo, so refreshTokenExpired ends up true
                    // whatever that call resets.
                    SaMainController.clearAuthInfo()
                    AuthInfo.refreshTokenExpired = true
                }
            }
            SALog.i(TAG,"parseJsonError: ${response.errorCode}, ${response.errorDescription}")
        }
    }

    /**
     * If VolleyHelper returns a null queue, nothing is sent and neither listener method is ever
     * called.
     */
    fun requestAccessToken(context: Context?, url: String, listener: ITokenRequestListener) {

        VolleyHelper.getRequestQueue()?.add(
            StringRequest(
                Request.Method.POST, url,
                { response -> handleSuccessResponse(response, listener) },
                { error -> handleErrorResponse(error, listener) }
            )
        )
    }
}
