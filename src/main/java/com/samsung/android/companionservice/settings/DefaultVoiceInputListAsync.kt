/*
 * Gets the default voice-input list for one node through the shared string-array lookup in
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

internal suspend fun defaultVoiceInputListAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): ArrayList<String> {
    // This is the same lookup as the keyboard list query, keyed by DEFAULT_VOICE_INPUT_LIST
    // instead.
    return SettingsDataItemParser.getStringArrayValue(
        context,
        dataClient,
        nodeId,
        GeneralSettings.DEFAULT_VOICE_INPUT_LIST
    )
}
