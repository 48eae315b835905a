/*
 * Reports the custom-responses flag for one node through the shared boolean lookup in
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

internal suspend fun customResponsesAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Boolean {
    // Only the GeneralSettings key picks the setting; context, client and node id are passed
    // through unchanged.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        GeneralSettings.CUSTOM_RESPONSES
    )
}
