/*
 * Reads the auto-capitalize flag for one node as a Boolean. It delegates to
 * SettingsDataItemParser.getBooleanValue with the key GeneralSettings.AUTO_CAPITALIZE.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

suspend fun autoCapitalizeAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, GeneralSettings.AUTO_CAPITALIZE)
}
