/*
 * Decides whether the watch diagnostics entry is offered, and launches it. isDiagnosticsSupport
 * first resolves the current watch id through getCurrentDeviceId. It then requires a Bluetooth
 * connection for that id, a per-device settings value, and an installed member app whose version
 * code falls in an accepted range. launchDiagnostics opens the member app through a deep link. The
 * object holds no state; every check re-queries the services and logs through SDLog.
 */
package com.samsung.android.waterplugin.selfdiagnostics.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.SettingsDBProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.utils.HostManagerUtils

object SDUtils {
    private const val MEMBER_APP_PACKAGE_NAME = "com.samsung.android.voc"
    private const val MEMBER_APP_SUPPORT_DEEPLINK = "voc://view/main?tab=GETHELP&referer=WATCH_PLUGIN"
    private const val MEMBER_DIAGNOSTICS_SUPPORTED_SHELL_GLOBAL_MIN_VERSION = 249615100
    private const val MEMBER_DIAGNOSTICS_SUPPORTED_SHELL_GLOBAL_MAX_VERSION = 270000000
    private const val MEMBER_DIAGNOSTICS_SUPPORTED_SHELL_CHN_MIN_VERSION = 280607100
    private const val MEMBER_DIAGNOSTICS_SUPPORTED_SHELL_CHN_MAX_VERSION = 300000000

    private const val MEMBER_DIAGNOSTICS_SUPPORTED_NONSHELL_GLOBAL_MIN_VERSION =
        440015000
    private const val MEMBER_DIAGNOSTICS_SUPPORTED_NONSHELL_GLOBAL_MAX_VERSION =
        1300000000
    private const val MEMBER_DIAGNOSTICS_SUPPORTED_NONSHELL_CHN_MIN_VERSION =
        1400602000

    private const val TAG = "SDUtils"

    @JvmStatic
    fun isDiagnosticsSupport(context: Context): Boolean {
        val deviceId = getCurrentDeviceId(context)

        val connectionType =
            CompanionServiceClient.instance.getConnectionStatus(deviceId).connectionType
        SDLog.i(TAG, "isDiagnosticsSupport", "connectionType $connectionType")
        // Any connection type other than BLUETOOTH returns false before the settings or package
        // lookups run.
        if (connectionType != ConnectionType.BLUETOOTH) {
            return false
        }

        val sdSupportDBKey =
            "wearableDiagnosticsSupport_" + deviceId
        // The key is built per device, so each watch has its own flag. A missing key yields the
        // default "NONE"; any other stored value, whatever its content, counts as supported in the
        // return below.
        val sdSupportDBValue = SettingsDBProvider.Helper.getString(
            context.contentResolver,
            sdSupportDBKey,
            "NONE"
        )
        SDLog.i(TAG, "isDiagnosticsSupport", "sdSupportDBValue $sdSupportDBValue")

        // Check Samsung Member component version
        val isMemberAppSupported = isMemberAppInstalled(context) && isMembersAppAvailableVersion(context)
        SDLog.i(TAG, "isDiagnosticsSupport", "isMemberAppSupported $isMemberAppSupported")

        return if (isMemberAppSupported && sdSupportDBValue != "NONE") {
            true
        } else {
            false
        }
    }

    /**
     * Returns false both when context is null, since the null-safe chain leaves packageInfo null,
     * and when the package is not installed.
     */
    private fun isMemberAppInstalled(context: Context?): Boolean {
        try {
            val pm = context?.packageManager
            val packageInfo = pm?.getPackageInfo(MEMBER_APP_PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
            val result = packageInfo != null
            SDLog.i(TAG, "isMemberAppInstalled", result.toString())
            return result
        } catch (e: PackageManager.NameNotFoundException) {
            SDLog.i(TAG, "isMemberAppInstalled", false.toString())
            return false
        }
    }

    private fun isMembersAppAvailableVersion(context: Context): Boolean {
        val packageManager = context.packageManager
        var versionCode =
            0

        // If the lookup throws, versionCode stays 0, which lies below every accepted range, so the
        // check fails rather than propagating.
        try { // getPackageInfo() would expect an exception if not installed
            versionCode = packageManager.getPackageInfo(MEMBER_APP_PACKAGE_NAME, 0).versionCode
            SDLog.i(
                TAG, "isMembersAppAvailableVersion",
                "current version is $versionCode"
            )
            SDLog.i(
                TAG, "isMembersAppAvailableVersion",
                "Members app non_shell version check"
            )
        } catch (e: Exception) {
            SDLog.e(TAG, "isMembersAppAvailableVersion", "Error occurred : $e")
            e.printStackTrace()
        }

        // The first range is half-open because of ..<. For example, 440015000 passes; 1300000000
        // fails that range and also fails the second test, being below 1400602000; 1400602000 and
        // anything above it pass.
        val isSamsungMemberAvailableVersion =
            (versionCode in MEMBER_DIAGNOSTICS_SUPPORTED_NONSHELL_GLOBAL_MIN_VERSION..<MEMBER_DIAGNOSTICS_SUPPORTED_NONSHELL_GLOBAL_MAX_VERSION || versionCode >= MEMBER_DIAGNOSTICS_SUPPORTED_NONSHELL_CHN_MIN_VERSION)
        SDLog.i(
            TAG, "isMembersAppAvailableVersion",
            "isSamsungMemberAvailableVersion $isSamsungMemberAvailableVersion"
        )
        return isSamsungMemberAvailableVersion
    }

    @JvmStatic
    fun launchDiagnostics(context: Context) {
        // The intent names no target package, so the system picks whichever app handles the link.
        // If nothing does, startActivity throws, and the exception is logged here instead of
        // reaching the caller.
        val deepLinkUri = Uri.parse(MEMBER_APP_SUPPORT_DEEPLINK)

        val launchMemberApp = Intent(Intent.ACTION_VIEW, deepLinkUri)

        try {
            context.startActivity(launchMemberApp)
            SDLog.i(TAG, "launchDiagnostics", "Open Member App succeed")
        } catch (e: Exception) {
            SDLog.e(TAG, "launchDiagnostics", "Exception: $e")
            e.printStackTrace()
        }
    }

    /**
     * Tries three sources in order, each used only if the earlier ones gave an empty id: the
     * connection manager's active watch, then HostManagerUtils, then the first last-launch
     * registry entry. Returns "" if all three fail.
     */
    fun getCurrentDeviceId(context: Context): String {
        val activeWatchDeviceId = WatchConnectionManager.activeWatchDeviceId
        SDLog.i(TAG, "getCurrentDeviceId", "getActivateWatchDeviceId $activeWatchDeviceId")

        var deviceId = activeWatchDeviceId

        if (deviceId.isEmpty()) {
            // Service side fail to get current connected watch
            // Get current connected device id via shared lib
            deviceId = HostManagerUtils.getCurrentDeviceID(context) ?: ""
            SDLog.i(TAG, "getCurrentDeviceId", "getCurrentDeviceID $deviceId")
        }

        if (deviceId.isEmpty()) {
            val controlDBManager: RegistryDbManagerWithProvider = RegistryDbManagerWithProvider()
            val controlDBDataList = controlDBManager.queryLastLaunchDeviceRegistryData(context)
            if (controlDBDataList.isNotEmpty()) {
                // Only the first entry the registry query returns is used, and a null Bluetooth id
                // there leaves deviceId empty.
                val controlDBData = controlDBDataList[0]
                deviceId = controlDBData.deviceBtID ?: ""
                SDLog.i(TAG, "getCurrentDeviceId", "queryLastLaunchDeviceRegistryData $deviceId")
            }
        }
        return deviceId
    }
}
