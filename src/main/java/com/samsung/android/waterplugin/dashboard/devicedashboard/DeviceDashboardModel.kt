package com.samsung.android.waterplugin.dashboard.devicedashboard

import android.content.Context
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

/** The watch's name as the drawer and the home screen show it. */
object DeviceDashboardModel {

    /**
     * The name the user gave the watch over Bluetooth, else the name the device registry holds
     * for it; null when neither is known.
     */
    @JvmStatic
    fun getDrawerName(btAddress: String, context: Context?): String? =
        SharedCommonUtils.getAliasName(btAddress)
            ?: RegistryDbManagerWithProvider().queryDevicebyDeviceIdRegistryData(btAddress, context)
                .firstOrNull()?.let { mapDeviceRegistryData(it) }

    /** A registry row's name. */
    @JvmStatic
    fun mapDeviceRegistryData(data: DeviceRegistryData): String? = data.deviceName

    /** A registry row's name without its "(XXXX)" address suffix. */
    @JvmStatic
    fun onDeviceRegistryData(context: Context, data: DeviceRegistryData): String? =
        SharedCommonUtils.getSimpleBTName(data.deviceName)
}
