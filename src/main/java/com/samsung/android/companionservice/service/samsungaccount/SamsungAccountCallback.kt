/*
 * Handles the access-token result from the account service. It first cuts the birthday value to
 * eight characters and passes a successful result to SamsungAccountTokenHelper. Unless the request
 * failed with error code SAC_0501, it then fires the pending callbacks, clears them, unregisters
 * the callback and unbinds the service. A failure carrying that code leaves the callbacks,
 * registration and binding in place.
 */
package com.samsung.android.companionservice.service.samsungaccount

import android.os.Bundle
import com.msc.sa.aidl.b

class SamsungAccountCallback : b() {
    private val TAG = "SamsungAccountCallback"
    override fun onReceiveAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle) {
        SALog.i(TAG, "onReceiveAccessToken() isSuccess : $isSuccess")
        resultData.apply {
            getString("birthday")?.also {
                // Only longer values are rewritten, so a ten-character value keeps its first eight
                // characters. The shortened value is what both handleRequestSuccess and the
                // callbacks receive.
                if (it.length > 8) {
                    putString("birthday", it.substring(0, 8))
                }
            }
        }
        if (isSuccess) {
            SamsungAccountTokenHelper.apply {
                handleRequestSuccess(resultData)
            }
        }

        // Success, or a failure with any other error code or no error code at all, ends the
        // request; callbacks are fired before they are cleared.
        if (isSuccess || resultData.getString("error_code") != "SAC_0501") {
            SamsungAccountTokenHelper.run {
                fireCallbacks(isSuccess, resultData)
                clearResponseCallbacks()
                unregisterCallback()
                unbindService()
            }
        }
    }

    /**
     * The remaining result kinds are accepted and ignored.
     */
    override fun onReceiveRLControlFMM(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
    }
    override fun onReceiveAuthCode(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
    }
    override fun onReceiveRubinRequest(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
    }
    override fun onReceivePasswordConfirmation(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
    }
    override fun onReceiveDisclaimerAgreement(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
    }
    override fun onReceiveSCloudAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
    }
    override fun onReceiveChecklistValidation(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
    }
}
