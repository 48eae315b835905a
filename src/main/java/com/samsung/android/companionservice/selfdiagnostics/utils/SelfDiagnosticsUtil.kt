package com.samsung.android.companionservice.selfdiagnostics.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.selfdiagnostics.DataModel.WatchAppInstallResponseFormat
import com.samsung.android.companionservice.selfdiagnostics.SDConstants
import com.samsung.android.companionservice.selfdiagnostics.enums.InstallState
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

/**
 * State and helpers of self diagnostics: the watch it runs for, whether the watch's diagnostics
 * app is installed or needs an update, when the store was last asked, and the watch's details
 * that the diagnostics screens ask for.
 */
object SelfDiagnosticsUtil {
    private const val TAG = "SelfDiagnosticsUtil"
    private const val DEFAULT_API_VERSION = "1.0"
    private const val NOTIFICATION_CHANNEL_ID = "a.GENERAL_NOTIFICATION_CHANNEL_ID"
    /** First Android release of the watch OS line that runs the diagnostics app (T = 13). */
    private const val ANDROID_T = 13
    private const val API_LEVEL_T = 33
    /** Below this a number is an Android release, from it on an API level. */
    private const val MIN_API_LEVEL = 21
    private const val MSG_TYPE_RESPONSE = 3002

    /** Self diagnostics is on in this plug-in; the companion skips all its work when true. */
    @JvmStatic
    val isDisableSelfDiagnostic: Boolean = false

    private var sdAppInstallState: InstallState = InstallState.NONE

    /** The watch that self diagnostics last worked with (also kept across restarts). */
    @JvmStatic
    var watchBTAddress: String? = null
        set(value) {
            field = value
            if (value != null) {
                prefs(HMApplication.getAppContext(), SDConstants.SD_BTADDRESS_PREF_NAME)
                    .edit().putString(SDConstants.KEY_BT_ADDRESS, value).apply()
            }
        }

    /** Node id of the watch that messages go to. */
    @JvmStatic
    var connectedDeviceNodeId: String? = null

    private fun prefs(context: Context, name: String = SDConstants.SD_COMMON_SHARED_PREFERENCE) =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getWatchBTAddress(context: Context?): String? {
        watchBTAddress?.let { return it }
        context ?: return null
        return prefs(context, SDConstants.SD_BTADDRESS_PREF_NAME).getString(SDConstants.KEY_BT_ADDRESS, null)
    }

    /** The install state named by the text, NONE for null or an unknown name. */
    @JvmStatic
    fun getInstallationState(state: String?): InstallState =
        InstallState.entries.firstOrNull { it.value == state } ?: InstallState.NONE

    @JvmStatic
    fun setSDAppInstallState(state: InstallState) {
        sdAppInstallState = state
        prefs(HMApplication.getAppContext()).edit()
            .putBoolean(SDConstants.SD_WATCH_APP_INSTALL_IN_PROGRESS, state != InstallState.NONE && state != InstallState.DONE)
            .apply()
    }

    @JvmStatic
    fun getSDAppInstallState(): InstallState = sdAppInstallState

    @JvmStatic
    fun saveWatchSDAppInstallationStatus(isInstalled: Boolean) {
        prefs(HMApplication.getAppContext()).edit()
            .putBoolean(SDConstants.SD_WATCH_APP_INSTALLED, isInstalled).apply()
    }

    @JvmStatic
    fun isSDAppInstalledOnWatch(deviceId: String?): Boolean =
        prefs(HMApplication.getAppContext()).getBoolean(SDConstants.SD_WATCH_APP_INSTALLED, false)

    @JvmStatic
    fun saveWatchSDAppUpdateStatus(isUpdateAvailable: Boolean) {
        prefs(HMApplication.getAppContext()).edit()
            .putBoolean(SDConstants.SD_WATCH_APP_UPDATE_AVAILABLE, isUpdateAvailable).apply()
    }

    /** The watch runs Android T (13) or later, which the diagnostics app needs. */
    @JvmStatic
    fun isWatchOsVersionTosOrLater(btAddress: String?): Boolean {
        if (btAddress.isNullOrEmpty()) return false
        val major = CapabilityCompanionLinker.getWatchAndroidVersion(btAddress)
            .trim().substringBefore(".").toIntOrNull() ?: return false
        // The version comes either as a release ("13") or as an API level ("33").
        return if (major >= MIN_API_LEVEL) major >= API_LEVEL_T else major >= ANDROID_T
    }

    /** Tells the watch manager's settings whether this watch offers self diagnostics. */
    @JvmStatic
    fun updateSettingDBValueForSDApp(context: Context, btAddress: String) {
        val supported = CapabilityCompanionLinker.isSelfDiagnostics(btAddress) && isWatchOsVersionTosOrLater(btAddress)
        val value = if (supported) SDConstants.SD_SUPPORTED else SDConstants.SD_FEATURE_NOT_AVAILABLE
        try {
            Settings.System.putString(context.contentResolver, SDConstants.KEY_WEARABLE_DIAGNOSTICS_SUPPORT + btAddress, value)
        } catch (e: SecurityException) {
            SDLog.e(TAG, "updateSettingDBValueForSDApp", "cannot write settings: ${e.message}")
        }
    }

    /** The store is asked at most once a day, and only while the phone is online. */
    @JvmStatic
    fun isPreconditionsMeetsBeforeServerRequest(deviceId: String?, context: Context): Boolean {
        if (deviceId.isNullOrEmpty()) return false
        val last = prefs(context).getLong(SDConstants.KEY_SD_LAST_UPDATE_CHECK_TIME + deviceId, 0L)
        if (System.currentTimeMillis() - last < SDConstants.APP_UPDATE_CHECK_INTERVAL) {
            SDLog.i(TAG, "isPreconditionsMeetsBeforeServerRequest", "checked less than a day ago")
            return false
        }
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun storeCurrentUpdateTimestamp(deviceId: String, context: Context) {
        prefs(context).edit()
            .putLong(SDConstants.KEY_SD_LAST_UPDATE_CHECK_TIME + deviceId, System.currentTimeMillis()).apply()
    }

    @JvmStatic
    fun saveSDApiVersion(context: Context, deviceId: String, apiVersion: String) {
        prefs(context).edit().putString(SDConstants.SD_API_VERSION_KEY + deviceId, apiVersion).apply()
    }

    @JvmStatic
    fun getSDApiVersion(context: Context, deviceId: String): String =
        prefs(context).getString(SDConstants.SD_API_VERSION_KEY + deviceId, null) ?: DEFAULT_API_VERSION

    /** The reply to the diagnostics screen once the watch app install ended ("success"/"fail"). */
    @JvmStatic
    fun createWatchAppInstallResponseFormat(result: String): Message {
        val response = WatchAppInstallResponseFormat(SDConstants.MSG_ID_INSTALL_SD_APP, MSG_TYPE_RESPONSE, result)
        return Message.obtain(null, MSG_TYPE_RESPONSE).apply {
            data = Bundle().apply { putString(SDConstants.MSG_KEY_JSON, Gson().toJson(response)) }
        }
    }

    @JvmStatic
    fun isNotificationPermissionEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The channel the diagnostics notifications use is not blocked (a missing one will be made). */
    @JvmStatic
    fun isChannelCanBeUsed(context: Context): Boolean {
        val channel = NotificationManagerCompat.from(context).getNotificationChannel(NOTIFICATION_CHANNEL_ID)
        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /** Opens the plug-in's page that installs the watch's diagnostics app. */
    @JvmStatic
    fun sendBroadcastToOpenSDAppInstallationFragment() {
        val context = HMApplication.getAppContext()
        val intent = Intent(SDConstants.ACTION_OPEN_SD_INSTALLATION_PAGE)
            .setClassName(context.packageName, SDConstants.SD_BROADCAST_RECEIVER_TARGET_CLASS)
        context.sendBroadcast(intent)
    }


    private fun address(context: Context): String = getWatchBTAddress(context) ?: ""

    @JvmStatic
    fun getModelName(context: Context): String = CapabilityCompanionLinker.getWatchModelName(address(context))

    @JvmStatic
    fun getModelNumber(context: Context): String = CapabilityCompanionLinker.getWatchModelNumber(address(context))

    /** The SKU code, model number with colour and region, e.g. "SM-L705FZTAXEF". */
    @JvmStatic
    fun getModelFullNumber(context: Context): String =
        WRCompanionServiceInterface.getWatchSkuCode(address(context)) ?: ""

    @JvmStatic
    fun getSerial(context: Context): String = CapabilityCompanionLinker.getWatchSerialNumber(address(context))

    @JvmStatic
    fun getWatchImei(context: Context): String = CapabilityCompanionLinker.getWatchImei(address(context))

    @JvmStatic
    fun getSoftwareVersion(context: Context): String = CapabilityCompanionLinker.getWatchFWVersion(address(context))

    @JvmStatic
    fun getWatchWifiAddr(context: Context): String = WRCompanionServiceInterface.getWatchWifiAddr(address(context)) ?: ""

    @JvmStatic
    fun isEsimSupported(context: Context): Boolean = WRCompanionServiceInterface.isWatchEsimSupport(address(context))
}
