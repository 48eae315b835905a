/*
 * Obtains a Samsung account access token and user id for backup and restore, and reports the
 * outcome to a caller's Handler as a Message. Success is sent as what 2 with arg1 NO_ERROR, and a
 * failed token request as what 24 with arg1 ERROR. fetchAccessToken picks one of two token
 * requests from Config.WM_CLIENT_ID and the device maker. A successful callback stores the token
 * and user id in BnRCommonUtils, which requestSamsungAccountData later reads without making any
 * request.
 */
package com.samsung.android.companionservice.backuprestore

import android.os.Bundle
import android.os.Handler
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import com.samsung.android.companionservice.log.Log
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SamsungAccountHelper {
    private var TAG: String = " [BackupRestore] [During Restore] [SamsungAccountHelper]"

    /**
     * Passes tokenExpired through to the token helper; with no application context no request is
     * made and the handler receives no message.
     */
    private fun requestForAccess(tokenExpired: Boolean, handler: Handler) {
        val context = HMApplication.appContext
        if (context != null) {
            SamsungAccountTokenHelper.requestTokenAndUserInfo(context,
                tokenExpired,
                object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                    override fun onReceiveTokenResult(isSuccess: Boolean, data: Bundle?) {
                        Log.i(TAG, "requestForAccess() : onReceiveTokenResult block is executed.")
                        MessageLog.logInfoFlag("isSuccess : ", TAG, isSuccess)
                        if (isSuccess) {
                            val accessToken = data?.getString("access_token")
                            val userId = data?.getString("user_id")
                            // Values are stored as received, so a success Bundle lacking a key, or
                            // a null Bundle, stores null.
                            BnRCommonUtils.setBnRsaAccessToken(accessToken)
                            BnRCommonUtils.setBnRsaUserId(userId)
                            val message = handler.obtainMessage()
                            // Receivers must read arg1 to tell success from failure under what 2,
                            // since requestSamsungAccountData also sends what 2 with ERROR.
                            message.what = 2
                            message.arg1 = BNRKey.NO_ERROR
                            handler.sendMessage(message)
                        } else {
                            Log.i(TAG, "isSuccess : $isSuccess <> tokenExpired = $tokenExpired")
                            val message = handler.obtainMessage()
                            message.what = 24
                            message.arg1 = BNRKey.ERROR
                            handler.sendMessage(message)
                        }
                    }
                })
        }
    }

    /**
     * Requests by explicit app id with the extra "offline.access" argument; appContext is only
     * checked for null, and without it no message is sent.
     */
    private fun requestForAccessTokenWithAppId(appId: String, handler: Handler) {
        val context = HMApplication.appContext
        if (context != null) {
            SamsungAccountTokenHelper.requestAccessTokenWithAppId(appId,
                object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                    override fun onReceiveTokenResult(isSuccess: Boolean, data: Bundle?) {
                        Log.i(TAG,
                            "requestForAccessTokenWithAppId() : onReceiveTokenResult block is executed.")
                        MessageLog.logInfoFlag("isSuccess : ", TAG, isSuccess)
                        if (isSuccess) {
                            val accessToken = data?.getString("access_token")
                            val userId = data?.getString("user_id")
                            BnRCommonUtils.setBnRsaAccessToken(accessToken)
                            BnRCommonUtils.setBnRsaUserId(userId)
                            val message = handler.obtainMessage()
                            message.what = 2
                            message.arg1 = BNRKey.NO_ERROR
                            handler.sendMessage(message)
                        } else {
                            Log.i(TAG, "isSuccess : $isSuccess ")
                            val message = handler.obtainMessage()
                            message.what = 24
                            message.arg1 = BNRKey.ERROR
                            handler.sendMessage(message)
                        }
                    }
                },
                "offline.access")
        }
    }

    fun fetchAccessToken(tokenExpired: Boolean, handler: Handler) {
        Log.i(TAG, "fetchAccessToken method is called")
        MessageLog.logInfoFlag("tokenExpired = ", TAG, tokenExpired)
        Log.d(TAG, "Plugin appId ${Config.WM_CLIENT_ID}")
        // Equal values take the phone app id path, which honours tokenExpired; any other value
        // falls back to the app id path, which ignores it.
        if ("SAMSUNG_ACCOUNT_APP_ID" == Config.WM_CLIENT_ID) {
            Log.i(TAG, "Request with phone app id")
            requestForAccess(tokenExpired, handler)
        } else {
            Log.i(TAG, "Request with old app id")
            // Only Samsung devices get the app id request; others get what 24 with ERROR at once,
            // without any token request.
            if (SharedCommonUtils.isSamsungDevice()) {
                requestForAccessTokenWithAppId("SAMSUNG_ACCOUNT_APP_ID", handler)
            } else {
                Log.i(TAG, "Non-samsung device, access token is invalid.")
                val message = handler.obtainMessage()
                message.what = 24
                message.arg1 = BNRKey.ERROR
                handler.sendMessage(message)
            }
        }
        Log.i(TAG, "fetchAccessToken method call is finished!!")
    }

    /**
     * Reads the stored token without requesting one and always replies with what 2. Any stored
     * value other than the literal "saToken", null and empty included, gives NO_ERROR; only an
     * exact "saToken" gives ERROR.
     */
    fun requestSamsungAccountData(handler: Handler) {
        val message = handler.obtainMessage()
        if (BnRCommonUtils.getBnRsaAccessToken() != "saToken") {
            // The token itself is never written to the log
            MessageLog.logDebug("BNR SA Info >  saAccessToken: ",
                    if (BnRCommonUtils.getBnRsaAccessToken().isNullOrEmpty()) "" else "****",
                    TAG)
            MessageLog.logDebug("BNR SA Info >  saUserId: ",
                    BnRCommonUtils.getBnRsaUserId(),
                    TAG)
            message.what = 2
            message.arg1 = BNRKey.NO_ERROR
            handler.sendMessage(message)
            return
        }
        // Reached only for the exact "saToken" value; logging matches the success branch before
        // ERROR is sent.
        MessageLog.logDebug("BNR SA Info >  saAccessToken: ",
                if (BnRCommonUtils.getBnRsaAccessToken().isNullOrEmpty()) "" else "****",
                TAG)
        MessageLog.logDebug("BNR SA Info >  saUserId: ",
                BnRCommonUtils.getBnRsaUserId(),
                TAG)
        message.what = 2
        message.arg1 = BNRKey.ERROR
        handler.sendMessage(message)
    }
}
