/*
 * Returns the strings stored under TTS_PREFERRED_ENGINE_LIST for node nodeId, as the ArrayList
 * that SettingsDataItemParser.getStringArrayValue gives back, unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

import java.util.ArrayList

fun preferredEngineListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, GeneralSettings.TTS_PREFERRED_ENGINE_LIST)
}
