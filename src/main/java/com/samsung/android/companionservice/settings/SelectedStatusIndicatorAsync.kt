/*
 * Asks the parser for the string under the Advanced.SELECTED_STATUS_INDICATOR key for the given
 * node, through the caller's DataClient, and returns the nullable result unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

internal suspend fun selectedStatusIndicatorAsync(context: Context, dataClient: DataClient, nodeId: String): String? {
    return SettingsDataItemParser.getStringValue(context, dataClient, nodeId, Advanced.SELECTED_STATUS_INDICATOR)
}
