/*
 * Chooses kids-watch or normal-watch search settings for the connected device, based on whether
 * the companion service reports it as set up in kids mode. The device id is resolved once, at
 * construction, and is not refreshed by later calls.
 */
package com.samsung.android.waterplugin.searchable.datamanager.shealth

import android.text.TextUtils
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.HostManagerUtils

class SHealthSearchSettingsFactory {
    private var deviceId: String?

    fun getSHealthSearchSettings(): ISHealthSearchSettings? {
        // An empty id yields null and a log line. Only an exact true from isSetupWizardKidsMode
        // picks kids settings; false or null picks normal.
        if (!TextUtils.isEmpty(deviceId)) {
            val deviceId = this.deviceId
            if (deviceId != null) {
                return if (CompanionServiceClient.instance.isSetupWizardKidsMode(deviceId) == true) {
                    SHealthSearchKidsWatchSettings()
                } else SHealthSearchNormalWatchSettings()
            }
        }
        SearchLog.iw(TAG, "getSHealthSearchSettings() device id is not valid")
        return null
    }

    companion object {
        private const val TAG = "SHealthSearchSettingsFactory"
    }

    init {
        // Both lookups map null to "", so deviceId is never null after init, only possibly empty.
        deviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getContext()) ?: ""
        // fall back to the plugin's device id when no wearable is connected
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = HostManagerUtils.getPluginDeviceId(AppResourcesHolder.getContext()) ?: ""
        }
    }
}
