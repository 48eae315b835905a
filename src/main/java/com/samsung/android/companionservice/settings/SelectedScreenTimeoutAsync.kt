/*
 * Passes context, dataClient and nodeId with the DisplaySettings.SELECTED_SCREEN_TIME_OUT key to
 * SettingsDataItemParser.getIntValue, suspending until it returns, and hands back that Int with no
 * range check.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

internal suspend fun selectedScreenTimeoutAsync(context: Context, dataClient: DataClient,
                                                 nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, DisplaySettings.SELECTED_SCREEN_TIME_OUT)
}
