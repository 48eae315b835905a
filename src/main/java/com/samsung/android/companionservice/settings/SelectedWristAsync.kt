/*
 * Reads the SELECTED_WRIST integer for node nodeId; the whole result comes from
 * SettingsDataItemParser.getIntValue, given the same context and data client.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

fun selectedWristAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, GeneralSettings.SELECTED_WRIST)
}
