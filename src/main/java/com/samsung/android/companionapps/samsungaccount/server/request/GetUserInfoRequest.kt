/*
 * Fetches the signed-in user's profile with an authenticated GET and copies its fields into the
 * shared AuthInfo object. requestUserInfo queues a StringRequest whose headers carry the access
 * token and user id, read from AuthInfo when the request is sent. On success the body is parsed
 * with Gson into UserInfoResponse, each field is stored, and then onUserInfoUpdated is called.
 * Network failures, HTTP error statuses and bodies that make Gson throw end in onError, and error
 * bodies are written to the log. The companion relay methods give outside callers access to the
 * private handlers.
 */
package com.samsung.android.companionapps.samsungaccount.server.request

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.server.VolleyHelper
import com.samsung.android.companionapps.samsungaccount.server.common.ErrorCode
import com.samsung.android.companionapps.samsungaccount.server.response.UserInfoResponse
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import java.nio.charset.StandardCharsets

/**
 * Declared at file level so the class and its companion share it; private keeps it visible only
 * inside this file.
 */
private const val TAG = "GetUserInfoRequest"
class GetUserInfoRequest {

    /**
     * Success carries no data, unlike the token listener. After onUserInfoUpdated, listeners read
     * the profile from AuthInfo.
     */
    interface IUserInfoRequestListener {
        fun onUserInfoUpdated()
        fun onError()
    }

    /**
     * When there is no network response, this reports onError and returns early.
     */
    private fun handleErrorResponse(error: VolleyError?, listener: IUserInfoRequestListener) {
        val response = error?.networkResponse
        if (response == null) {
            SALog.e(TAG,"handleErrorResponse(), Network error")
            listener.onError()
            return
        }

        // As in the token request, the status code only picks the log line and does not change the
        // outcome.
        when (response.statusCode) {
            ErrorCode.HttpStatusCode.BAD_REQUEST,
            ErrorCode.HttpStatusCode.UNAUTHORIZED,
            ErrorCode.HttpStatusCode.FORBIDDEN -> SALog.i(TAG,"handleErrorResponse(), invalid token: " + response.statusCode)
            else -> SALog.i(TAG,"handleErrorResponse(), status code: " + response.statusCode)
        }

        // Unlike the token request, the error body is not checked for error codes. It is only
        // logged, so no auth state changes on this path.
        response.data?.let {

            runCatching {
                String(it, StandardCharsets.UTF_8)
            }.onSuccess {  rootData ->
                MessageLog.logError("handleErrorResponse() serverError ", rootData, TAG)
            }.onFailure { throwable ->
                MessageLog.logError("handleErrorResponse() : ", throwable.message, TAG)
            }
        }

        listener.onError()
    }
    private fun handleSuccessResponse(response: String, listener: IUserInfoRequestListener) {
        SALog.i(TAG,"handleSuccessResponse")
        // Only the Gson call is inside runCatching. An exception thrown later, inside onSuccess or
        // by the listener, does not turn into onError.
        runCatching {
            Gson().fromJson(response, UserInfoResponse::class.java)
        }.onSuccess {
            AuthInfo.also { loginInfo ->
                val formatBirthdayStatus = ""
                SALog.d(TAG,"handleSuccessResponse() birthday: ${it.birthdate}")
                // A missing field is stored as the empty formatBirthdayStatus string rather than
                // null. For example, a response without birthdate sets birthday to the empty
                // string. The same substitution applies to all six fields.
                loginInfo.birthday = it.birthdate ?:formatBirthdayStatus

                SALog.d(TAG,"handleSuccessResponse() loginID: ${it.preferredUsername}")
                loginInfo.loginId = it.preferredUsername ?:formatBirthdayStatus

                SALog.d(TAG,"handleSuccessResponse() givenName: ${it.givenName}")
                loginInfo.givenName = it.givenName ?:formatBirthdayStatus

                SALog.d(TAG,"handleSuccessResponse() familyName: ${it.familyName}")
                loginInfo.familyName = it.familyName ?:formatBirthdayStatus

                SALog.d(TAG,"handleSuccessResponse() profilePicture: ${it.picture}")
                loginInfo.profilePicture = it.picture ?:formatBirthdayStatus
                SALog.d(TAG,"handleSuccessResponse() country code: ${it.countryCode}")
                loginInfo.countryCode = it.countryCode ?:formatBirthdayStatus
            }
            // Runs only after all six fields are written, so the listener sees the whole profile
            // in AuthInfo at once.
            listener.onUserInfoUpdated()
        }.onFailure {
            SALog.e(TAG,"fromJSON error ${it.message}")
            listener.onError()
        }
    }

    fun requestUserInfo(url: String, listener: IUserInfoRequestListener) {

        VolleyHelper.getRequestQueue()?.add(
                object : StringRequest(
                    Request.Method.GET,
                    url,
                    { response -> handleSuccessResponse(response, listener) },
                    { error -> handleErrorResponse(error, listener) }
                )
        {
            // Volley calls this when it sends the request. The token and user id are therefore
            // whatever AuthInfo holds at that moment, not when requestUserInfo was called.
            override fun getHeaders(): Map<String, String?> {
                val headers: MutableMap<String, String?> =
                    HashMap()

                headers["authorization"] = "Bearer ${AuthInfo.accessToken}"
                // Uses the same client id that the refresh-token URL sends as client_id.
                headers["x-osp-appId"] = Config.WM_CLIENT_ID
                headers["x-osp-userId"] = AuthInfo.userId
                headers["Accept"] = "application/json;charset=UTF-8"
                return headers
            }
        })
    }

    companion object {
        // The request's answers under the names GetUserInfoCallback calls them by.
        @JvmStatic
        fun relaySuccess(request: GetUserInfoRequest, listener: IUserInfoRequestListener, response: String) {
            request.handleSuccessResponse(response, listener)
        }

        @JvmStatic
        fun relayError(request: GetUserInfoRequest, listener: IUserInfoRequestListener, error: VolleyError?) {
            request.handleErrorResponse(error, listener)
        }
    }
}
