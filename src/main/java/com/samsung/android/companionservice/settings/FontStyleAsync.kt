/*
 * Passes context, dataClient and nodeId with the DisplaySettings.FONT_STYLE_LIST key to
 * SettingsDataItemParser.getStringArrayValue, suspending until it returns, and hands back that
 * ArrayList<String> unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

internal suspend fun fontStyleAsync(context: Context, dataClient: DataClient,
                                     nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, DisplaySettings.FONT_STYLE_LIST)
}
