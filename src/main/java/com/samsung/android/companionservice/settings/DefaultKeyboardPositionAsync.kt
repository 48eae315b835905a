/*
 * Gets the selected default-keyboard position for one node through the shared integer lookup in
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

internal suspend fun defaultKeyboardPositionAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Int {
    // Only the GeneralSettings key differs from the voice-input position query, which calls the
    // same integer lookup.
    return SettingsDataItemParser.getIntValue(
        context,
        dataClient,
        nodeId,
        GeneralSettings.INPUT_SELECTED_DEFAULT_KEYBOARD
    )
}
