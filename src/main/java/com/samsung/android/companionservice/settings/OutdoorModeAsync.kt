/*
 * Passes context, dataClient and nodeId with the DisplaySettings.OUTDOOR_MODE key to
 * SettingsDataItemParser.getBooleanValue, suspending until it returns, and hands back that Boolean
 * unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

internal suspend fun outdoorModeAsync(context: Context, dataClient: DataClient,
                                       nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, DisplaySettings.OUTDOOR_MODE)
}
