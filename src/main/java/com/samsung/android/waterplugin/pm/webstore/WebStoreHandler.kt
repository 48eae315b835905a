/*
 * Runs web store work on the given looper, choosing by message code. Code 1 saves a web store URL
 * and starts a WebStoreRequest. Code 2 shows an error in the holder's activity. Code 3 asks the
 * companion connection to install an app and show a notification. WebStoreHolder supplies the
 * context, device id, activity and install callback; any that is missing makes its step quietly
 * skip.
 */
package com.samsung.android.waterplugin.pm.webstore

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.Log
import androidx.media3.session.legacy.a_2
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.pm.webstore.protocol.WebStoreRequest
import org.json.JSONObject

class WebStoreHandler(
    val context: Context?,
    val config: MobileWebStoreConfig,
    looper: Looper,
) : Handler(looper) {
    /**
     * Starts as the same object as config, so setting url on it also changes config until a
     * message supplies a replacement. The replacement then stays for later messages.
     */
    var currentConfig: MobileWebStoreConfig = config
    override fun handleMessage(msg: Message) {
        val TAG = WebStoreHandler::class.java.simpleName
        Log.i(TAG, "WebStoreHandler handleMessage")
        when (msg.what) {
            1 -> {
                val data = msg.data
                // The current config is only replaced when the message carries one
                if (data.getParcelable<Parcelable>("config") != null) {
                    currentConfig = data.getParcelable<MobileWebStoreConfig>("config")
                        ?: config
                }
                // The sender must put a non-null String in obj; anything else makes this cast
                // throw before any work is done.
                currentConfig.url = (msg.obj) as String
                a_2.x("WebStoreHandler UrlLink:", currentConfig.url, TAG)
                val url = currentConfig.url
                if (url != null) {
                    // The URL is stored under web_store_Domain with apply(), which writes in the
                    // background. With no context, nothing is saved.
                    val sharedpreferences: SharedPreferences? =
                        context?.getSharedPreferences("pmsharedprefernece", Context.MODE_PRIVATE)
                    val editor = sharedpreferences?.edit()
                    editor?.putString("web_store_Domain", url)
                    editor?.apply()
                }
                val requestConfig = currentConfig
                val deviceModel: String? = requestConfig.deviceModel
                val holderContext = WebStoreHolder.context
                val deviceId = WebStoreHolder.deviceId
                // A request is built only when holder context, device id and deviceModel are all
                // non-null; otherwise nothing is sent and no error is shown.
                val webPm = if (holderContext != null && deviceId != null && deviceModel != null) {
                    WebStoreRequest(
                        holderContext,
                        deviceId,
                        deviceModel,
                        requestConfig
                    )
                } else {
                    null
                }
                webPm?.execute()
            }
            // The error text is always "unknown", and nothing happens if no activity is held.
            2 -> {
                val activity: WebStoreWebViewActivity? = WebStoreHolder.activity
                activity?.showError("unknown")
            }
            3 -> {
                val data = msg.data
                val packageName = data.getString("packageName")
                val appName = data.getString("appName")
                // Both names must be present; with either missing, neither install nor
                // notification happens.
                if ((appName != null) && (packageName != null)) {
                    Log.i("g", "requestAppInstall()")
                    // The install payload is an empty JSON object, the two bytes "{}" in UTF-8.
                    val bytes = JSONObject().toString().toByteArray(Charsets.UTF_8)
                    val deviceId = WebStoreHolder.deviceId
                    if (deviceId != null) {
                        CompanionServiceClient.connection.requestAppInstall(
                            deviceId,
                            packageName,
                            bytes,
                            WebStoreHolder.installCallback,
                        )
                    }
                    // The device id is read again, so the notification depends only on the holder,
                    // not on whether the install call ran.
                    val notifyDeviceId = WebStoreHolder.deviceId
                    if (notifyDeviceId != null) {
                        val connection = CompanionServiceClient.connection
                        // Failures from the notification call are printed and swallowed; the
                        // install request was already sent by then.
                        try {
                            connection.service?.showAppInstallNotification(notifyDeviceId, appName, packageName)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
