/*
 * Reads the selected show-last-app value for one node as an Int. It delegates to
 * SettingsDataItemParser.getIntValue with the key DisplaySettings.SELECTED_SHOW_LAST_APP_VALUE.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

suspend fun selectedShowLastAppValueAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, DisplaySettings.SELECTED_SHOW_LAST_APP_VALUE)
}
