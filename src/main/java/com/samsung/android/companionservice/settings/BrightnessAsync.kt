/*
 * Passes context, dataClient and nodeId with the DisplaySettings.BRIGHTNESS key to
 * SettingsDataItemParser.getIntValue, suspending until it returns, and hands back that Int
 * unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

internal suspend fun brightnessAsync(context: Context, dataClient: DataClient,
                                        nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, DisplaySettings.BRIGHTNESS)
}
