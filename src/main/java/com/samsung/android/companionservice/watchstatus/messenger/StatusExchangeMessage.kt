/*
 * Builds the status-exchange message a phone sends to a watch, carrying locale, firmware, SIM and
 * network, time zone and current-time values. All of these are read once into the data map when
 * the object is constructed. The caller must then supply the node id through setDeviceNodeID
 * before anything reads deviceId. The context is marked @Transient so that serializers which
 * honour that marker leave it out. getIMSIArray is a separate per-slot SIM lookup and does not
 * feed the data map.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import com.google.android.gms.dynamite.d
import com.samsung.android.companionservice.constant.MessageType
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchstatus.WatchStatusSharedUtilities

class StatusExchangeMessage(
    @Transient val context: Context,
) {
    val msgId: String = MESSAGE_NAME
    /**
     * lateinit, so reading it before setDeviceNodeID runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String
    val msgType: Int = MessageType.EXCHANGE.value
    /**
     * result and reason are fixed at zero for every message built by this class.
     */
    val result: Int = 0
    val reason: Int = 0
    /**
     * Evaluated once during construction, so "time", "timezone" and "roamingStatus" describe the
     * moment the object was created, not the moment it is sent.
     */
    val data: Map<String, Any> =
        mapOf(
            "localeLanguage" to SharedCommonUtils.localeLanguage,
            "localeRegion" to SharedCommonUtils.localeRegion,
            "localeVariant" to SharedCommonUtils.localeVariant,
            "localeUnicodeExtension" to SharedCommonUtils.localeUnicodeExtension,
            "localeScript" to SharedCommonUtils.localeScript,
            "fbeMode" to SharedCommonUtils.getFbeMode(context),
            "pluginVersion" to SharedCommonUtils.getPluginVersion(context),
            "mcc" to WatchStatusSharedUtilities.getMCCBySimOperator(context),
            "mnc" to WatchStatusSharedUtilities.getMNCBySimOperator(context),
            "devicePlatform" to "android",
            "devicePlatformVersion" to getDevicePlatformVersion(),
            "oneUiVersion" to d.b0().c(),
            "swVersion" to Build.DISPLAY,
            "SDKVersion" to Build.VERSION.SDK_INT.toString(),
            "timezone" to SharedCommonUtils.currentTimeZone,
            "time" to SharedCommonUtils.currentTimeInMilliSecond,
            "simCountry" to SharedCommonUtils.getDeviceCountryCode(context),
            "roamingStatus" to SharedCommonUtils.getRoaming(context),
        )

    /**
     * Keeps only the major number: a release of "13.1.2" splits into ["13", "1", "2"] and yields
     * "13". A release without a dot, such as "14", is returned unchanged, and any exception also
     * falls back to the full release string.
     */
    private fun getDevicePlatformVersion(): String {
        return try {
            val releaseNumber = Build.VERSION.RELEASE
            if (releaseNumber.contains(".")) {
                val subVersions = releaseNumber.split(".")
                if (subVersions.isNotEmpty()) {
                    WSTSLog.I(TAG, "getDevicePlatformVersion()", subVersions[0])
                    subVersions[0]
                } else {
                    Build.VERSION.RELEASE
                }
            } else {
                Build.VERSION.RELEASE
            }
        } catch (e: Exception) {
            WSTSLog.E(TAG, "getDevicePlatformVersion()", "Exception " + e.localizedMessage)
            Build.VERSION.RELEASE
        }
    }

    /**
     * Returns one entry per SIM slot, so list positions match slot indices. Each entry is that
     * slot's subscription id as text, or "" when the slot is empty or its lookup throws. With a
     * maximum of 2 slots, id 3 in slot 0 and an empty slot 1, the result is ["3", ""].
     */
    fun getIMSIArray(context: Context): ArrayList<String> {
        val subscriptionInfos = ArrayList<String>()
        try {
            val subManager =
                context.getSystemService(
                    Context.TELEPHONY_SUBSCRIPTION_SERVICE
                ) as SubscriptionManager

            // Without READ_PHONE_STATE the subscription queries are not attempted, and the caller
            // gets an empty list.
            if (ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.READ_PHONE_STATE,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission not granted, return empty list
                WSTSLog.I(TAG, "getIMSIArray()", "Permission not granted")
                return subscriptionInfos
            }
            // This is the maximum number of slots the device supports, not the number currently
            // active, so the loop also visits empty slots.
            val subscriptions = subManager.activeSubscriptionInfoCountMax
            WSTSLog.I(TAG, "getIMSIArray()", "Subscriptions max count $subscriptions")
            for (i in 0 until subscriptions) {
                try {
                    val subscriptionInfo = subManager.getActiveSubscriptionInfoForSimSlotIndex(i)
                    if (subscriptionInfo != null) {
                        subscriptionInfos.add(subscriptionInfo.subscriptionId.toString())
                    } else {
                        // The placeholder keeps later slots at their own index instead of shifting
                        // them down.
                        subscriptionInfos.add("")
                    }
                } catch (e: Exception) {
                    subscriptionInfos.add("")
                }
            }
        } catch (e: Exception) {
            // On an outer failure, whatever entries were gathered before the exception are still
            // returned.
            WSTSLog.E(TAG, "getIMSIArray()", "error ${e.localizedMessage}")
        }
        WSTSLog.I(TAG, "getIMSIArray()", "Subscriptions array $subscriptionInfos")
        return subscriptionInfos
    }

    fun setDeviceNodeID(nodeId: String) {
        deviceId = nodeId
    }

    companion object {
        @Transient
        val TAG = "StatusExchangeMessage"

        @Transient
        val EXT_CAPABILITY = "wcs_extension"

        @Transient
        val MESSAGE_NAME = "status_exchange"

        /**
         * Resolves to "/wcs_extension/internal/status".
         */
        @Transient
        val MESSAGE_PATH = "/$EXT_CAPABILITY/internal/status"
    }
}
