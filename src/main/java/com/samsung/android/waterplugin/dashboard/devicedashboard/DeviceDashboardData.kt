package com.samsung.android.waterplugin.dashboard.devicedashboard

import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData

/** One wearable of the device dashboard: its address, the name shown and whether it is connected. */
data class DeviceDashboardData(
    val deviceId: String,
    val name: String,
    val isConnected: Boolean,
) {
    companion object {
        /** A device registry row as the dashboard shows it; null without an address. */
        @JvmStatic
        fun from(data: DeviceRegistryData): DeviceDashboardData? {
            val deviceId = data.deviceBtID ?: return null
            return DeviceDashboardData(
                deviceId,
                data.deviceName ?: deviceId,
                data.connected == DeviceRegistryData.DB_CONNECTED,
            )
        }
    }
}
