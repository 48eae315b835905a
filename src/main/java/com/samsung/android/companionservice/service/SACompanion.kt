/*
 * Exposes account operations to other code: reading and setting a per-device "update required"
 * flag, and requesting birthday or token-and-user information. Each call uses
 * HMApplication.appContext and forwards to SamsungAccountUtils or SamsungAccountTokenHelper. The
 * token requests wrap the helper's callback so that results reach the caller's
 * ISamsungAccountTokenCallback unchanged. The lifecycle overrides only log, or do nothing at all.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.samsungaccount.ISamsungAccountTokenCallback
import com.samsung.android.companionservice.service.samsungaccount.SALog
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

class SACompanion : BaseCompanion() {
    companion object {
        private const val TAG = "SACompanion"
    }

    /**
     * Connection changes, destroy and memory trimming have nothing to react to here, so these
     * overrides are left empty.
     */
    override fun onConnectionStateChanged(
        watch: Watch?,
        status: ConnectionState
    ) {
    }

    override fun setContext(context: Context) {
        super.setContext(context)
        SALog.d(TAG, "set context called")
    }

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        SALog.d(TAG, "init with lifecycle")
    }

    override fun destroy() {
    }

    override fun onTrimMemory(level: Int) {
    }

    fun isWatchSaUpdateRequired(deviceId: String): Boolean {
        val instance = HMApplication.appContext
        // Without an application context no stored state is read, and the method answers false.
        return if (instance != null) {
            SamsungAccountUtils.isWatchSaUpdateRequired(instance, deviceId)
        } else {
            false
        }
    }

    fun setWatchSaUpdateRequired(
        deviceId: String,
        isRequired: Boolean
    ) {
        val instance = HMApplication.appContext
        // If there is no application context, the flag is not written and the caller gets no sign
        // of this.
        if (instance != null) {
            SamsungAccountUtils.setWatchSaUpdateState(instance, deviceId, isRequired)
        }
    }

    fun requestBirthday(callback: ISamsungAccountTokenCallback) {
        SALog.i(TAG, "requestBirthday")
        // Adapts the helper's callback interface to the caller's callback and passes isSuccess and
        // data through unchanged.
        SamsungAccountTokenHelper.requestBirthDayInfo(
            HMApplication.appContext,
            object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                override fun onReceiveTokenResult(
                    isSuccess: Boolean,
                    data: Bundle?
                ) {
                    callback.onReceiveTokenResult(isSuccess, data)
                }
            }
        )
    }

    fun requestSamsungAccountInfo(
        tokenExpired: Boolean,
        scope: String,
        listener: ISamsungAccountTokenCallback
    ) {
        SALog.i(TAG, "requestSamsungAccountInfo")
        // If appContext is null, no request is made and the listener is never called.
        HMApplication.appContext?.let {
            SamsungAccountTokenHelper.requestTokenAndUserInfo(
                it,
                tokenExpired,
                object : SamsungAccountTokenHelper.ISamsungAccountTokenCallback {
                    override fun onReceiveTokenResult(
                        isSuccess: Boolean,
                        data: Bundle?
                    ) {
                        // The result goes to the caller before the log lines are written.
                        listener.onReceiveTokenResult(isSuccess, data)
                        SALog.i(TAG, "onReceiveTokenResult")
                        // Only log whether a token arrived, never the token itself
                        SALog.d(
                            TAG,
                            "isSuccess : $isSuccess, hasToken: ${data?.getString("access_token") != null}"
                        )
                    }
                },
                scope
            )
        }
    }
}
