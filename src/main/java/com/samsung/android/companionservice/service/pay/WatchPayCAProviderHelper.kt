/*
 * Talks to a content provider under AUTHORITY. Only the install-notification request contacts it,
 * by inserting empty values at a path URI and treating a returned URI that contains "success" as
 * success. The other notification, parameter and removal calls return fixed results without
 * touching the provider. GearPayCAUpdateParams holds update settings with defaults.
 */
package com.samsung.android.companionservice.service.pay

import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.samsung.android.companionservice.log.Log

object WatchPayCAProviderHelper {
    /**
     * GearPayCAUpdateParams.autoUpdate defaults to 1, which is AUTO_UPDATE_WIFI.
     */
    const val AUTO_UPDATE_DISABLED = 0
    const val AUTO_UPDATE_WIFI = 1
    const val AUTO_UPDATE_WHENEVER = 2

    const val PATH_INSTALL_CA_NOTIFICATION = "PATH_INSTALL_CA_NOTIFICATION"
    const val PATH_UPDATE_CA_NOTIFICATION = "PATH_UPDATE_CA_NOTIFICATION"
    const val PATH_WELCOME_PROMOTION_NOTIFICATION = "PATH_WELCOME_PROMOTION_NOTIFICATION"
    const val PATH_UPDATE_REMOVE_NOTIFICATION = "PATH_UPDATE_REMOVE_NOTIFICATION"
    private const val PATH_UPDATE_PARAMS = "PATH_UPDATE_PREFERENCE_GET"

    private const val AUTHORITY = "com.samsung.android.samsungpay.gear.ExternalProvider"

    private const val TAG = "SpayCaProviderHelper"

    fun showInstallCANotification(context: Context): Boolean {
        Log.d(TAG, "showInstallCANotification")

        try {
            val prefs = context.getSharedPreferences("PrefSamsungPay", Context.MODE_MULTI_PROCESS)
            // When forceUpdateForQos is set, the thrown exception reaches the Exception handler,
            // is logged, and false is returned without any insert.
            if (prefs.getBoolean("forceUpdateForQos", false)) {
                throw Exception("Critical Qos case")
            }
            val uri = Uri.parse("content://$AUTHORITY/$PATH_INSTALL_CA_NOTIFICATION")

            val resultUri = context.contentResolver.insert(uri, ContentValues())
            if (resultUri != null) {
                // The substring may appear anywhere in the URI string; any other URI, a null
                // result or a thrown error gives false.
                if (resultUri.toString().indexOf("success") != -1) {
                    Log.d(TAG, "showInstallCANotification - success")
                    return true
                }
                Log.d(TAG, "showInstallCANotification - fail")
            } else {
                Log.e(TAG, "showInstallCANotification - resultUri = null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "showInstallCANotification - ${e.message}")
        } catch (th: Throwable) {
            // Throwables that are not Exceptions return false without logging.
            return false
        }
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    fun showUpdateCANotification(context: Context?): Boolean {
        // Always returns false without contacting the provider.
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    fun showWelcomePromotionNotification(context: Context?): Boolean {
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    fun getUpdateParamsFromCA(context: Context?): GearPayCAUpdateParams? {
        // Always returns null, so callers must handle a null result.
        var params: GearPayCAUpdateParams? = null
        return params
    }

    @Suppress("UNUSED_PARAMETER")
    fun removeUpdateNotificationFromCA(context: Context?) {
    }

    /**
     * Defaults: member pay true, autoUpdate 1, empty version strings and zero times.
     */
    class GearPayCAUpdateParams {
        var isMemberPay = true
        var isTestUpdateByAndromeda: Boolean = false
        var autoUpdate = 1
        var lastVersion = ""
        var apkUpdateAttemptVersion = ""
        var firstApkUpdateAttemptTime: Long = 0
        var lastVersionSetTime: Long = 0
        var lastUpdateCheckingTime: Long = 0
    }
}
