/*
 * Starts an account sign-in and reports its outcome through one stored callback. On a Samsung
 * device it registers a context receiver for the sign-in and re-sign-in completion broadcasts,
 * then opens the account sign-in screen. Elsewhere it registers the same receiver with
 * LocalBroadcastManager for web sign-in results and asks NonSamsungTokenHelper for a token. The
 * receiver invokes the callback and then unregisters itself from the same channel the request
 * used.
 */
package com.samsung.android.companionservice.service.samsungaccount

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.companionapps.samsungaccount.utils.NonSamsungTokenHelper
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

object SamsungAccountLoginHelper {

    private const val TAG = "SamsungAccountLoginHelper"
    private const val KEY_SCOPE = "scope"
    /**
     * This field is shared by all requests, so a new request replaces any earlier callback and a
     * late broadcast is reported to the newest caller.
     */
    private var callback: ((Boolean, Bundle?) -> Unit)? = null
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            SALog.i(TAG, "onReceive, " + intent.action)
            // Any action other than the four handled ones reports failure with no bundle and keeps
            // the receiver registered.
            when (intent.action) {
                "com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED", "com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED" -> {
                    callback?.invoke(true, null)
                    context.unregisterReceiver(this)
                }

                "com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED" -> {
                    callback?.invoke(true, intent.getBundleExtra("web_login_result"))
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                }

                "com.samsung.android.wearable.samsungaccount.action.WEB_ACCESS_TOKEN_VALID" -> {
                    callback?.invoke(true, intent.getBundleExtra("web_token_result"))
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                }
                else -> callback?.invoke(false, null)
            }
        }
    }

    private fun launchSamsungAccountLogin(context: Context) {
        SALog.i(TAG, "launchSamsungAccountLogin()")

        // An Activity context starts sign-in with request code 1999; any other context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context is Activity) {
            SamsungAccountUtils.launchSamsungAccountLogin(context, 1999)
        } else {
            val samsungAccountIntent: Intent = SamsungAccountUtils.getSamsungAccountIntent(context.packageName)
            samsungAccountIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                context.startActivity(samsungAccountIntent)
            } catch (e: Exception) {
                // A failed launch is only logged, so the stored callback is not invoked for it.
                SALog.e(TAG, "launchSamsungAccountLogin, " + e.message)
            }
        }
    }

    fun requestSamsungAccountLogin(context: Context, scope: String, loginCallback: ((Boolean, Bundle?) -> Unit)?) {
        SALog.i(TAG, "requestSamsungAccountLogin()")

        // The callback is stored before the receiver is registered, so the receiver already sees
        // it when the first broadcast arrives.
        callback = loginCallback
        val filter = IntentFilter()
        if (CommonUtils.isSamsungDevice()) {
            filter.addAction("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED")
            filter.addAction("com.samsung.account.SAMSUNGACCOUNT_RESIGNIN_COMPLETED")
            // From API 33 the flag overload marks the receiver as exported so that broadcasts from
            // other apps reach it; earlier versions take no flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(broadcastReceiver, filter)
            }
            launchSamsungAccountLogin(context)
        } else {
            filter.addAction("com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED")
            filter.addAction("com.samsung.android.wearable.samsungaccount.action.WEB_ACCESS_TOKEN_VALID")
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, filter)
            // The scope argument is used only on this path.
            NonSamsungTokenHelper.getAccessTokenWithBR(context, scope)
        }
    }
}
