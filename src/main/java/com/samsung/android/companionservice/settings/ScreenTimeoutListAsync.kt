/*
 * Passes context, dataClient and nodeId with the DisplaySettings.SCREEN_TIME_OUT_LIST key to
 * SettingsDataItemParser.getIntArrayValue, suspending until it returns, and hands back that
 * ArrayList<Int> with no sorting or filtering.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

internal suspend fun screenTimeoutListAsync(context: Context, dataClient: DataClient,
                                            nodeId: String): ArrayList<Int> {
    return SettingsDataItemParser.getIntArrayValue(context, dataClient, nodeId, DisplaySettings.SCREEN_TIME_OUT_LIST)
}
