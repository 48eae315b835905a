/*
 * Reads the show-charging-info flag for one node as a Boolean. It delegates to
 * SettingsDataItemParser.getBooleanValue with the key DisplaySettings.SHOW_CHARGING_INFO.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

suspend fun showChargingInfoAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, DisplaySettings.SHOW_CHARGING_INFO)
}
