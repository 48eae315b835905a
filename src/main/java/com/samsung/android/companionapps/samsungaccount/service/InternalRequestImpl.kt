/*
 * Requests an access token for user info through an SARequest wrapper. When the wrapper's service
 * is already bound, it registers a session and asks for the token directly; otherwise it only
 * starts a bind. The listener is stored on the wrapper before either branch runs. On register or
 * token-request failure, the listener is called at once with result type 1 and no Bundle.
 */
package com.samsung.android.companionapps.samsungaccount.service

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.companionapps.samsungaccount.aidl.SARequest
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestImpl
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestQueueItemId
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestQueueItemType
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config

internal class InternalRequestImpl(
    context: Context,
) : InternalRequest {
    private val saRequest: SARequest = SARequestImpl(context)

    private fun bindService(bundle: Bundle?, id: SARequestQueueItemId) {
        SALog.i(TAG, "bindService")
        saRequest.bindService(SARequestQueueItemType.GET_ACCESS_TOKEN, id, bundle)
    }

    override fun requestUserInfo(
        bundle: Bundle?,
        id: SARequestQueueItemId,
        listener: (resultType: Int, bundle: Bundle?) -> Unit
    ) {
        SALog.i(TAG, "requestUserInfo")
        // Set before the bind check so that the wrapper holds the listener on both the bound and
        // the unbound path.
        saRequest.setResultListener(listener)
        if (saRequest.isBind()) {
            SALog.i(TAG, "requestUserInfo, has connected service")
            val sessionString = saRequest.registerCallback(bundle, id)
            // An empty session string means registration failed, so the token request is skipped.
            if (TextUtils.isEmpty(sessionString)) {
                SALog.i(TAG, "requestUserInfo, register failed")
                listener(1, null)
                return
            }

            val isSuccess =
                saRequest.requestAccessToken(Config.RequestCode.ACCESS_TOKEN.ordinal, sessionString, bundle)
            if (!isSuccess) {
                // Unbinds before reporting result type 1. On success, nothing is reported from
                // this method.
                saRequest.unBindService("requestUserInfo-internalRequestImpl")
                listener(1, null)
            }
            SALog.i(TAG, "requestUserInfo, result success: $isSuccess")
        } else {
            // Binds with the GET_ACCESS_TOKEN queue type and the same id and bundle. No token
            // request is made in this call.
            bindService(bundle, id)
        }
    }

    companion object { private const val TAG = "InternalRequestImpl" }
}
