/*
 * Static helpers that find the local P2P MAC address, report whether Wi-Fi is on, and decide
 * whether Wi-Fi Direct may be used. The MAC helper prefers the given WifiP2pDevice's address and
 * otherwise derives one from the station Wi-Fi MAC. isAvailableUsingWiFiDirect chains the checks:
 * nearby-devices or location permission first, where the background-location rule depends on
 * isUsingApp, then checkMDMActivation. Each check logs its failure and returns false rather than
 * throwing.
 */
package com.samsung.android.companionservice.connection.wifip2p.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pDevice
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.accessory.j_2
import com.samsung.android.sdk.smp.common.util.CommonUtils2
import java.util.Formatter
import java.util.Locale

class WiFiDirectUtils {
    companion object {

        private const val TAG = "WiFiDirectUtils"

        /**
         * Returns one of four results. On Q or later with a device, it returns deviceAddress, or
         * an empty string if that is null. It returns the literal text "null" when no station MAC
         * can be read. Otherwise it returns a derived address, or an empty string if anything
         * throws.
         */
        @SuppressLint("HardwareIds")
        fun getLocalWifiP2pMacAddress(context: Context, localWifiP2pDevice: WifiP2pDevice?): String {
            var deviceAddress = ""
            try {
                var localWifiP2pAddress = ""
                deviceAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && localWifiP2pDevice != null) {
                    // The return inside run exits the whole function, so a null deviceAddress
                    // gives an empty string instead of falling back to derivation.
                    localWifiP2pDevice.deviceAddress ?: run {
                        CMLog.w(TAG, "getLocalWifiP2pMacAddress() : deviceAddress is null")
                        return ""
                    }
                } else {
                    val localWifiMacAddress = getLocalWifiMacAddress(context)
                    if (localWifiMacAddress == null) {
                        return "null"
                    } else {
                        // Wi-Fi MAC: 00:11:22:33:44:55
                        // Wi-Fi P2P: 02:11:22:33:c4:55
                        val formatter1 = Formatter()
                        val formatter2 = Formatter()
                        try {
                            // Sets bit 0x02 of the first octet, the locally administered bit: 00
                            // or 0x02 gives 02.
                            val firstMacId = formatter1.format(
                                "%02x", (localWifiMacAddress.substring(
                                    0,
                                    2
                                )).toInt(16) or 0x02
                            ).toString()
                            // Characters 12 and 13 are the fifth octet in colon form, and its top
                            // bit is flipped: 0x44 xor 0x80 gives c4.
                            val endMacId = formatter2.format(
                                "%02x", (localWifiMacAddress.substring(
                                    12,
                                    14
                                )).toInt(16) xor 0x80
                            ).toString()
                            // The middle and last slices keep their colons, so the rebuilt string
                            // keeps the same colon-separated layout.
                            val middleMacId = localWifiMacAddress.substring(2, 12)
                            val lastMacId =
                                localWifiMacAddress.substring(14, localWifiMacAddress.length)
                            localWifiP2pAddress = firstMacId + middleMacId + endMacId + lastMacId
                            // %02x already yields lowercase, so this only affects the copied
                            // slices; Locale.ENGLISH keeps the result independent of the device
                            // locale.
                            localWifiP2pAddress = localWifiP2pAddress.lowercase(Locale.ENGLISH)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            formatter1.close()
                            formatter2.close()
                        }
                    }
                    localWifiP2pAddress
                }
            } catch (e: Exception) {
                CMLog.e(TAG, "getLocalWifiP2pMacAddress() : Exception - " + e)
            }
            return deviceAddress
        }

        /**
         * Returns null when connectionInfo or its macAddress is null.
         */
        private fun getLocalWifiMacAddress(context: Context): String? {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            return wifiInfo?.macAddress
        }

        @SuppressLint("MissingPermission")
        fun getWifiState(context: Context): Boolean {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val enable = wifiManager.isWifiEnabled
            CMLog.i(TAG, "getWifiState() : $enable")
            return enable
        }

        /**
         * Returns true only when the permission branch and checkMDMActivation both pass. The
         * permission check runs first, so the logged reason is the first check that failed.
         */
        fun isAvailableUsingWiFiDirect(
            context: Context,
            address: String,
            screenState: Boolean
        ): Boolean {
            // Both the platform level and the value from CommonUtils2.getTargetSdkVersion must be
            // TIRAMISU or higher. If either is lower, the location path is used instead.
            val checkNearBy =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && CommonUtils2.getTargetSdkVersion(context) >= Build.VERSION_CODES.TIRAMISU

            if (checkNearBy) {
                if (!checkNearByPermission(context)) {
                    CMLog.w(TAG, "isAvailableUsingWiFiDirect() : nearby permission not allowed")
                    return false
                }
            } else {
                if (!checkLocationPermission(context, address, screenState)) {
                    CMLog.w(TAG, "isAvailableUsingWiFiDirect() : location permission not allowed")
                    return false
                }
            }
            if (!checkMDMActivation(context)) {
                CMLog.w(TAG, "isAvailableUsingWiFiDirect() : phone MDM activation")
                return false
            }
            return true
        }

        /**
         * Always needs ACCESS_FINE_LOCATION. On Q or later it also needs
         * ACCESS_BACKGROUND_LOCATION unless isUsingApp is true. For example, Q, fine granted,
         * isUsingApp false and no background permission gives false; any exception also gives
         * false.
         */
        private fun checkLocationPermission(
            context: Context,
            localMac: String,
            lockScreen: Boolean
        ): Boolean {
            var locationState = true
            try {
                if (hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Because of short-circuiting, isUsingApp runs only on Q or later, and
                    // background permission is checked only when the app is not in use.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                                !isUsingApp(context, localMac, lockScreen) &&
                                !hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                    ) {
                        locationState = false
                        CMLog.w(
                            TAG,
                            "checkLocationPermission() : have no ACCESS_BACKGROUND_LOCATION"
                        )
                    }
                } else {
                    locationState = false
                    CMLog.w(TAG, "checkLocationPermission() : have no ACCESS_FINE_LOCATION")
                }
            } catch (e: Exception) {
                locationState = false
                CMLog.e(TAG, "checkLocationPermission() : Exception - " + e)
                CMLog.w(TAG, "checkLocationPermission() : have no ACCESS_FINE_LOCATION")
            }
            return locationState
        }

        /**
         * Reached only after checkNearBy has confirmed TIRAMISU or higher, as RequiresApi demands.
         */
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        @SuppressLint("InlinedApi")
        private fun checkNearByPermission(context: Context): Boolean {
            var nearbyState = true
            try {
                if (!hasPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES)) {
                    nearbyState = false
                    CMLog.w(TAG, "checkNearByPermission() : have no NEARBY_DEVICES")
                }
            } catch (e: Exception) {
                nearbyState = false
                CMLog.e(TAG, "checkNearByPermission() : Exception - " + e)
                CMLog.w(TAG, "checkNearByPermission() : have no NEARBY_DEVICES")
            }
            return nearbyState
        }

        /**
         * If j_2.q().b(context) throws, active keeps its initial true, so a throwing call counts
         * as passing this check.
         */
        private fun checkMDMActivation(context: Context): Boolean {
            var active = true
            try {
                active =
                    j_2.q().b(context)
            } catch (e: Exception) {
                CMLog.e(TAG, "checkMDMActivation() : Exception - " + e)
            }
            return active
        }

        fun hasPermission(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * After setup is reported complete for the address, the plugin process must be in the
         * foreground. Before that, the top task must be this package and screenState must be true.
         * Any exception gives false.
         */
        fun isUsingApp(context: Context, address: String, screenState: Boolean): Boolean {
            return try {
                if (SetupWizardCompanionLinker.isSetupWizardCompleted(address)) {
                    if (isPluginForeground(context)) {
                        true
                    } else {
                        false
                    }
                } else {
                    isPluginTop(context, screenState)
                }
            } catch (e: Exception) {
                CMLog.e(TAG, "isUsingApp() : Exception - " + e)
                false
            }
        }
        /**
         * Matches only a foreground process named packageName plus ":plugin"; a foreground main
         * process does not count.
         */
        private fun isPluginForeground(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTasks = activityManager.runningAppProcesses
            for (rai in runningTasks) {
                if (rai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (context.packageName + ":plugin" == rai.processName) {
                        CMLog.i(TAG, "isPluginForeground() : plugin is foreground")
                        return true
                    }
                }
            }
            CMLog.i(TAG, "isPluginForeground() : plugin is background")
            return false
        }
        /**
         * Looks only at the first task. An empty list gives false, and this package being on top
         * still gives false unless lockDismiss is true.
         */
        private fun isPluginTop(context: Context, lockDismiss: Boolean): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningActivityList = activityManager.getRunningTasks(1)
            if (runningActivityList.size > 0) {
                val topActivity = runningActivityList[0].topActivity
                // The !! operator throws when topActivity is null, and the catch in isUsingApp
                // turns that into false.
                val packageNameTop = topActivity!!.packageName
                CMLog.i(TAG, "isPluginTop() : topActivity - $packageNameTop")
                return lockDismiss && context.packageName == packageNameTop
            }
            return false
        }

    }
}
