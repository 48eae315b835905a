/*
 * Receives the Samsung Account service's result callbacks for one SARequest and turns them into
 * app results. Access token results go to the request's result listener. Sign-in auth code results
 * go to SaMainController.sendRequestSignIn(), or they start a retry or the access-token activity
 * instead. After a result the callback unregisters and unbinds, except when the error code is
 * "SAC_0501". The requestID it receives is read as an ordinal of Config.RequestCode, the same
 * ordinals SARequestImpl sends.
 */
package com.samsung.android.companionapps.samsungaccount.aidl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.msc.sa.aidl.b
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config

class SACallback(private val context: Context, request: SARequestImpl) : b() {
    private val request: SARequest = request

    override fun onReceiveAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle) {
        SALog.i(TAG, "onReceiveAccessToken, requestID : $requestID")
        handleAccessTokenResult(isSuccess, resultData)
        if (resultData.getString("error_code") != "SAC_0501") {
            // unRegisterCallback must run before unBindService, because unBindService sets the
            // service reference to null and unRegisterCallback skips the call when that reference
            // is null.
            request.unRegisterCallback("onReceiveAccessToken-SACallback")
            request.unBindService("onReceiveAccessToken-SACallback")
        }
    }

    override fun onReceiveAuthCode(requestID: Int, isSuccess: Boolean, resultData: Bundle) {
        SALog.i(TAG, "onReceiveAuthCode, requestID : $requestID")
        // requestID is used as an index into Config.RequestCode.values(), so it must be a valid
        // ordinal or this line throws; any other request code skips handling and only gets the
        // cleanup below.
        if (Config.RequestCode.values()[requestID] == Config.RequestCode.SIGN_IN || Config.RequestCode.values()[requestID] == Config.RequestCode.EXPLICIT_SIGN_IN) {
            handleAuthCodeResult(requestID, isSuccess, resultData)
        }

        // On "SAC_0501" the request is retried, so the callback and binding are kept
        if (resultData.getString("error_code") != "SAC_0501") {
            request.unRegisterCallback("onReceiveAuthCode-SACallback")
            request.unBindService("onReceiveAuthCode-SACallback")
        }
    }

    /**
     * These results are ignored: no listener is called and the callback stays registered and
     * bound.
     */
    override fun onReceiveChecklistValidation(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}
    override fun onReceiveDisclaimerAgreement(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}
    override fun onReceivePasswordConfirmation(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}
    override fun onReceiveSCloudAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}
    override fun onReceiveRubinRequest(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}
    override fun onReceiveRLControlFMM(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}

    // deliver the access token result to the request's result listener
    private fun handleAccessTokenResult(result: Boolean, data: Bundle) {
        SALog.i(TAG, "handleAccessTokenResult()")
        // Success maps to RESULT_OK and failure to RESULT_FIRST_USER; the bundle is passed on
        // unchanged in both cases, so a listener reads error_code from it. If no listener was set,
        // the result is dropped.
        var resultCode = Activity.RESULT_OK
        if (!result) {
            resultCode = Activity.RESULT_FIRST_USER
            SALog.e(TAG, "handleAccessTokenResult, fail error code = " + data.getString("error_code", "") +
                    ", error message = " + data.getString("error_message", ""))
        }

        request.getResultListener()?.invoke(resultCode, data)
    }

    // report the sign-in auth code result through SaMainController.sendRequestSignIn()
    private fun handleAuthCodeResult(stateCode: Int, result: Boolean, data: Bundle) {
        SALog.i(TAG, "handleAuthCodeResult, (Sign-in Request), send message")

        // The defaults describe failure; only a complete success or a "SAC_0501" retry switch them
        // to RESULT_OK and "requested".
        var resultCode = Activity.RESULT_FIRST_USER
        var requestState = "request_failed"

        if (result) {
            val authCode = data.getString("authcode")
            val authServerUrl = data.getString("auth_server_url")
            val apiServerUrl = data.getString("api_server_url")

            SALog.d(TAG, "AuthCode = " + if (TextUtils.isEmpty(authCode)) "empty" else "****")
            SALog.d(TAG, "authServerUrl = $authServerUrl")
            SALog.d(TAG, "apiServerUrl = $apiServerUrl")
            // A success flag alone is not enough: all three values must be non-empty, e.g. an
            // empty apiServerUrl leaves RESULT_FIRST_USER with "request_failed".
            if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(authServerUrl) || TextUtils.isEmpty(apiServerUrl)) {
                SALog.e(TAG, "handleAuthCodeResult, (Sign-in Request), param is empty")
            } else {
                resultCode = Activity.RESULT_OK
                requestState = "requested"
            }
        } else {
            val errorCode = data.getString("error_code", "")
            SALog.e(TAG, "onReceiveAuthCode (Sign-in Request), fail error code = " + errorCode + ", error message = " + data.getString("error_message", ""))

            // For "SAC_0402" on an explicit sign-in, the access-token activity is started and
            // nothing is sent; the same code on a plain SIGN_IN falls through and is reported as
            // failed.
            if (errorCode == "SAC_0402" && Config.RequestCode.values()[stateCode] == Config.RequestCode.EXPLICIT_SIGN_IN) {
                SaMainController.requestAccessTokenActivity(context)
                return
            } else if (errorCode == "SAC_0501") {
                SALog.i(TAG, "error code: duplicated request from SA client, retry again.")
                SaMainController.retryWatchSignIn()
                // The retry is reported as RESULT_OK with "requested", so the receiver sees it as
                // still in progress rather than failed.
                resultCode = Activity.RESULT_OK
                requestState = "requested"
            }
        }

        SaMainController.sendRequestSignIn(context,resultCode, data, requestState)
    }

    companion object {
        private const val TAG = "SACallback"
    }
}
