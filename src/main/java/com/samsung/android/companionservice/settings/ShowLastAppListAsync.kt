/*
 * Reads the show-last-app list for one node as an ArrayList of Int. It delegates to
 * SettingsDataItemParser.getIntArrayValue with the key DisplaySettings.SHOW_LAST_APP_LIST.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import java.util.ArrayList

suspend fun showLastAppListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<Int> {
    return SettingsDataItemParser.getIntArrayValue(context, dataClient, nodeId, DisplaySettings.SHOW_LAST_APP_LIST)
}
