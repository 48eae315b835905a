package com.samsung.android.waterplugin.maininfo.views.inlinecue.manager

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.waterplugin.activity.inlinecue.ICLog

/**
 * The plug-ins on this phone that no watch uses any more, for the "remove unused plug-ins" cue:
 * a watch that was unpaired leaves its plug-in installed; the plug-in is removable when no paired
 * watch uses the same package and it is not this app. The cue stores the watches it offered (by
 * Bluetooth id) and asks for the removal through [requestServiceBinding].
 */
class NotUsingPluginsManager(private val context: Context) {

    private val TAG = "NotUsingPluginsManager"

    private fun unusedDevices(): List<DeviceRegistryData> {
        val devices = RegistryDbManagerWithProvider().queryAllDeviceRegistryData(context)
        val inUse = devices.filter { it.connected != DeviceRegistryData.DB_UNPAIRED }
            .mapNotNull { it.packagename }
            .toSet()
        return devices.filter { device ->
            val pkg = device.packagename
            device.connected == DeviceRegistryData.DB_UNPAIRED && !pkg.isNullOrEmpty() &&
                pkg != context.packageName && pkg !in inUse && isInstalled(pkg)
        }
    }

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The unpaired watches (Bluetooth ids) whose plug-ins can be removed. */
    val removableItemList: MutableSet<String>
        get() = unusedDevices().mapNotNullTo(LinkedHashSet()) { it.deviceBtID }

    /** How many plug-in packages can be removed. */
    fun totalRemovableAppsCount(): Int = unusedDevices().mapNotNull { it.packagename }.toSet().size

    /** The removal of each unused plug-in is asked of the system, which confirms it with the user. */
    fun requestServiceBinding() {
        for (pkg in unusedDevices().mapNotNull { it.packagename }.toSet()) {
            ICLog.i(TAG, "requestServiceBinding", "remove $pkg")
            try {
                context.startActivity(
                    Intent(Intent.ACTION_DELETE, Uri.fromParts("package", pkg, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                ICLog.e(TAG, "requestServiceBinding", "$pkg : ${e.message}")
            }
        }
    }
}
