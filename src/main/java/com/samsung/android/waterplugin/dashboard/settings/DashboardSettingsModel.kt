package com.samsung.android.waterplugin.dashboard.settings

import android.content.Context
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider

/** The drawer's settings menu: which of its entries apply. */
object DashboardSettingsModel {
    /** Managing devices needs a device registered on the phone. */
    @JvmStatic
    fun decideManageDevicesVisibility(context: Context?): Boolean =
        RegistryDbManagerWithProvider().queryAllDeviceRegistryData(context).isNotEmpty()
}
