/*
 * Gets the default keyboard list for one node through the shared string-array lookup in
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

internal suspend fun defaultKeyboardListAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): ArrayList<String> {
    // The parser's ArrayList is returned unchanged, so callers receive the same mutable list type
    // that lookup produces.
    return SettingsDataItemParser.getStringArrayValue(
        context,
        dataClient,
        nodeId,
        GeneralSettings.INPUT_DEFAULT_KEYBOARD_LIST
    )
}
