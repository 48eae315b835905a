package com.samsung.android.waterplugin.dashboard.util

import android.content.Context
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider

/** What the dashboard's settings offer, decided from the devices registered on the phone. */
object DashboardUtils {
    /** Auto switch moves the connection between watches, so it shows once two of them take part. */
    @JvmStatic
    fun decideAutoSwitchVisibility(context: Context?): Boolean {
        val devices = RegistryDbManagerWithProvider().checkAutoSwitchDevices(context)
        DashLog.d("DashboardUtils", "decideAutoSwitchVisibility: ${devices.size} auto switch devices")
        return devices.size > 1
    }
}
