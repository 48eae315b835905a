/*
 * Asks the parser for the string under the Advanced.SELECTED_ACTION_BUTTON_FEATURES key for the
 * given node, via the caller's DataClient, and returns the nullable result unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

internal suspend fun selectedActionButtonFeatureAsync(context: Context, dataClient: DataClient, nodeId: String): String? {
    return SettingsDataItemParser.getStringValue(context, dataClient, nodeId, Advanced.SELECTED_ACTION_BUTTON_FEATURES)
}
