/*
 * Defines the operations used to bind to the Samsung Account service, register a callback, send
 * access token or sign-in auth code requests, and release the callback and binding afterwards;
 * request methods return a Boolean success flag.
 */
package com.samsung.android.companionapps.samsungaccount.aidl

import android.os.Bundle

interface SARequest {
    fun bindService(type: SARequestQueueItemType?, id: SARequestQueueItemId?, bundle: Bundle?)
    fun isBind(): Boolean
    fun setResultListener(resultListener: ((resultCode: Int, data: Bundle?) -> Unit)?)
    fun getResultListener(): ((resultCode: Int, data: Bundle?) -> Unit)?
    fun unBindService(callerName: String)
    fun unRegisterCallback(callerName: String)
    fun registerCallback(bundle: Bundle?, id: SARequestQueueItemId): String?
    fun requestAccessToken(requestId: Int, registrationCode: String?, data: Bundle?): Boolean
    fun requestSignInDCSAuthCode(requestId: Int, registrationCode: String?, data: Bundle?): Boolean
}
