/*
 * Returns the TTS_SELECTED_PREFERRED_ENGINE integer for node nodeId from
 * SettingsDataItemParser.getIntValue, using the four-argument form with no explicit fifth value.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

fun selectedPreferredEngineAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, GeneralSettings.TTS_SELECTED_PREFERRED_ENGINE)
}
