/*
 * Reports the flag for double-tapping the space bar to add a period, using the shared boolean
 * lookup.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

internal suspend fun doubleTapAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Boolean {
    // This is the same lookup as the custom-responses query, keyed by
    // DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD instead.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        GeneralSettings.DOUBLE_TAP_SPACE_BAR_TO_ADD_PERIOD
    )
}
