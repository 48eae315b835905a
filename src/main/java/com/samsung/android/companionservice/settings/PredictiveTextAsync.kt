/*
 * Fetches the PREDICTIVE_TEXT boolean for one node by delegating to
 * SettingsDataItemParser.getBooleanValue, with no extra handling of the result.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

fun predictiveTextAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, GeneralSettings.PREDICTIVE_TEXT)
}
