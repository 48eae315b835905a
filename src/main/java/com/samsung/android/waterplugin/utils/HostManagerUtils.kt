package com.samsung.android.waterplugin.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.budscontroller.util.Util
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsAndUserManualSharedUtility
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.inlinecue.util.CardUtils
import java.io.File

/**
 * What the plug-in's screens ask about the watch it serves: which watch is current, whether and
 * how it is connected, and a few of its properties, from the device registry and the companion
 * service.
 */
object HostManagerUtils {
    private const val TAG = "HostManagerUtils"

    /** Connection types as the screens compare them: none 0, Bluetooth 1, remote (cloud) 2. */
    const val CONNECTED_TYPE_NONE = 0
    const val CONNECTED_TYPE_BT = 1
    const val CONNECTED_TYPE_CLOUD = 2

    /** The watch a screen was opened for; null until one is set. */
    @Volatile
    private var currentDeviceId: String? = null

    @JvmStatic
    fun setCurrentDeviceID(deviceId: String?) {
        Log.i(TAG, "setCurrentDeviceID $deviceId")
        currentDeviceId = deviceId
    }

    /**
     * The watch set last by setCurrentDeviceID, else the one the companion service serves now,
     * else the registry's last launched watch; null when none is known.
     */
    @JvmStatic
    fun getCurrentDeviceID(context: Context?): String? {
        currentDeviceId?.takeIf { it.isNotEmpty() }?.let { return it }
        CompanionServiceClient.getCurrentWatchBtAddress().takeIf { it.isNotEmpty() }?.let { return it }
        return RegistryDbManagerWithProvider().queryLastLaunchDeviceRegistryData(context)
            .firstOrNull()?.deviceBtID?.takeIf { it.isNotEmpty() }
    }

    /** The plug-in serves one watch at a time: the current one. */
    @JvmStatic
    fun getPluginDeviceId(context: Context?): String? = getCurrentDeviceID(context)

    /** The first watch that the registry holds as connected, or null. */
    @JvmStatic
    fun getConnectedWearableDeviceID(context: Context?): String? =
        RegistryDbManagerWithProvider().queryAllDeviceRegistryData(context)
            .firstOrNull { it.isConnected == DeviceRegistryData.DB_CONNECTED }?.deviceBtID

    @JvmStatic
    fun convertDpToPx(context: Context?, dp: Int): Int = UIUtils.convertDpToPx(context, dp)

    /** Whether the current watch is connected over Bluetooth. */
    @JvmStatic
    fun isBTConnected(context: Context?): Boolean = getConnectedType(getCurrentDeviceID(context)) == CONNECTED_TYPE_BT

    @JvmStatic
    fun getConnectedType(deviceId: String?): Int {
        if (deviceId.isNullOrEmpty()) return CONNECTED_TYPE_NONE
        val status = CompanionServiceClient.getConnectionStatus(deviceId)
        return when {
            !status.isConnected -> CONNECTED_TYPE_NONE
            status.connectionType == ConnectionType.BLUETOOTH -> CONNECTED_TYPE_BT
            status.connectionType == ConnectionType.CLOUD -> CONNECTED_TYPE_CLOUD
            else -> CONNECTED_TYPE_NONE
        }
    }

    /** Whether the phone has a network with internet access. */
    @JvmStatic
    fun getConnectivityStatus(context: Context?): Boolean = TipsAndUserManualSharedUtility.isInternetConnected(context)

    @JvmStatic
    fun getWatchModelName(deviceId: String?): String? =
        CompanionServiceClient.getWatchModelName(deviceId).takeIf { it.isNotEmpty() }

    /** The watch's model number, which names its device type; null when the watch is unknown. */
    @JvmStatic
    fun getDeviceType(deviceId: String?): String? =
        CompanionServiceClient.getWatchModelNumber(deviceId).takeIf { it.isNotEmpty() }

    /** The watch's sales code (CSC). */
    @JvmStatic
    fun getGearCSC(context: Context?, deviceId: String?): String = CompanionServiceClient.getWatchSalesCode(deviceId)

    /** The watch's Wear OS version as a number, e.g. 5.0; 0 when unknown. */
    @JvmStatic
    fun getWearOsVersion(deviceId: String?): Double =
        CompanionServiceClient.getWearOsVersion(deviceId).toDoubleOrNull() ?: 0.0

    /**
     * The current watch's address, the name of its folder under the app's files; as a folder
     * (withSeparator) it ends with a separator.
     */
    @JvmStatic
    fun getAddressPath(context: Context?, withSeparator: Boolean): String {
        val address = getCurrentDeviceID(context) ?: ""
        return if (withSeparator) address + File.separator else address
    }

    /** Opens the watch manager's start page for the watch. */
    @JvmStatic
    fun startTUHMWelcomeActivity(activity: Activity?, deviceId: String?) {
        CardUtils.startTUHM(deviceId, activity)
    }

    @JvmStatic
    fun isSupportGDPR(context: Context?): Boolean = SetupWizardUtils.isSupportGDPR(context)

    @JvmStatic
    fun isSEPDevice(context: Context?): Boolean = Util.isSEPDevice()

    @JvmStatic
    fun enableApplication(context: Context?, packageName: String?) {
        if (context == null || packageName.isNullOrEmpty()) return
        try {
            context.packageManager.setApplicationEnabledSetting(
                packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0
            )
        } catch (e: Exception) {
            Log.e(TAG, "enableApplication($packageName) failed: $e")
        }
    }
}
