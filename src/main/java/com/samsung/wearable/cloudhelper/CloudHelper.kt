/*
 * Entry point of the helper. initialize passes the app id and a bundle holding the use_http2 flag
 * to AccessManager, and stores the application context in CloudContext. executeRequest hands each
 * request to RequestManager, which runs it on its own thread.
 */
package com.samsung.wearable.cloudhelper

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.samsung.wearable.cloudhelper.basic.Request
import com.samsung.wearable.cloudhelper.basic.RequestManager
import com.samsung.wearable.cloudhelper.scsp.pam.AccessManager

object CloudHelper {
    const val TAG = "CloudHelper"

    /**
     * Initialize CloudHelper
     *
     * @param appId application id
     */
    @JvmStatic
    fun initialize(context: Context, appId: String) {
        // Same as the three-argument form with useHttp2 false.
        initialize(context, appId, false)
    }

    /**
     * Initialize CloudHelper
     *
     * @param appId application id
     * @param useHttp2 true to use HTTP/2
     */
    @JvmStatic
    fun initialize(context: Context, appId: String, useHttp2: Boolean) {
        Log.d(TAG, "initialize()")
        val config = Bundle().apply {
            putBoolean("use_http2", useHttp2)
        }
        // Both calls receive the application context, so the static CloudContext keeps no Activity
        // alive.
        AccessManager.initialize(context.applicationContext, appId, config)
        CloudContext.initialize(context.applicationContext)
    }

    /**
     * Execute Request
     */
    @JvmStatic
    fun executeRequest(request: Request) {
        Log.d(TAG, "executeRequest()")
        RequestManager.execute(request)
    }
}
