package com.samsung.android.companionservice.oobe.verifyage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import org.json.JSONObject

/**
 * Asks the account server to send the parent a text message (LMS) about the child's
 * consent agreement, once a child account has been signed in for the watch. The request goes to
 * the account's own server, with the access token and user id that the account gives; the
 * server's answer reaches onLmsResponse.
 */
class SendLMSHelper private constructor(private val context: Context) {

    private val requestQueue by lazy { Volley.newRequestQueue(context) }

    fun sendMessageToParentForChildConsentAgreement() {
        HMLog.i(TAG, "sendMessageToParentForChildConsentAgreement()")
        SamsungAccountTokenHelper.requestTokenAndUserInfo(
            context, false, object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                override fun onReceiveTokenResult(isSuccess: Boolean, data: Bundle?) {
                    val token = data?.getString(SamsungAccountTokenHelper.PREF_ACCESS_TOKEN_KEY)
                    val server = data?.getString(SamsungAccountTokenHelper.PREF_AUTH_SERVER_URL_KEY)
                    // Without a token or the account's server there is nobody to ask: no message.
                    if (!isSuccess || token.isNullOrEmpty() || server.isNullOrEmpty()) {
                        HMLog.i(TAG, "no account token, LMS not requested")
                        return
                    }
                    send(server, token, data?.getString(SamsungAccountTokenHelper.PREF_USER_ID_KEY).orEmpty())
                }
            })
    }

    private fun send(server: String, token: String, userId: String) {
        val body = JSONObject().put("userId", userId).put("messageType", MESSAGE_TYPE).toString()
        val request = object : StringRequest(
            Request.Method.POST, "https://$server$LMS_PATH",
            { response -> onLmsResponse(response) },
            { error -> HMLog.i(TAG, "LMS request failed: $error") }) {
            override fun getHeaders(): MutableMap<String, String> =
                hashMapOf("Authorization" to "Bearer $token", "x-osp-appId" to APP_ID)

            override fun getBodyContentType(): String = "application/json; charset=utf-8"

            override fun getBody(): ByteArray = body.toByteArray(Charsets.UTF_8)
        }
        requestQueue.add(request)
    }

    companion object {
        private const val TAG = "OOB:SendLMSHelper"
        private const val LMS_PATH = "/v2/profile/user/family/lms"
        private const val MESSAGE_TYPE = "CHILD_CONSENT_AGREEMENT"
        private const val APP_ID = "galaxywearable"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SendLMSHelper? = null

        /** The setup steps pass their fragment's context, which is there while they get results. */
        @JvmStatic
        fun getInstance(context: Context?): SendLMSHelper =
            instance ?: synchronized(this) {
                instance ?: SendLMSHelper(context!!.applicationContext).also { instance = it }
            }

        /** The server's answer to the LMS request; only logged. */
        @JvmStatic
        fun onLmsResponse(response: String) {
            HMLog.i(TAG, "onLmsResponse: $response")
        }
    }
}
