/*
 * Gets the selected default voice-input position for one node through the shared integer lookup in
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

internal suspend fun defaultVoiceInputSelectedPositionAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Int {
    // Only the GeneralSettings key differs from the keyboard position query, which calls the same
    // integer lookup.
    return SettingsDataItemParser.getIntValue(
        context,
        dataClient,
        nodeId,
        GeneralSettings.DEFAULT_VOICE_INPUT_SELECTED_POSITION
    )
}
