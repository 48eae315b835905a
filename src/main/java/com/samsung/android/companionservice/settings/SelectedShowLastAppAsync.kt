/*
 * Passes context, dataClient and nodeId with the DisplaySettings.SELECTED_SHOW_LAST_APP key to
 * SettingsDataItemParser.getIntValue, suspending until it returns, and hands back that Int with no
 * range check.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

internal suspend fun selectedShowLastAppAsync(context: Context, dataClient: DataClient,
                                               nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, DisplaySettings.SELECTED_SHOW_LAST_APP)
}
