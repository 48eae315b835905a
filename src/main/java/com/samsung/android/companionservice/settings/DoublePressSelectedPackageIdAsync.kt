/*
 * Asks the parser for the string stored under Advanced.SELECTED_DOUBLE_PRESS for the given node,
 * using the caller's DataClient, and returns the nullable result unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

internal suspend fun doublePressSelectedPackageIdAsync(context: Context, dataClient: DataClient, nodeId: String): String? {
    return SettingsDataItemParser.getStringValue(context, dataClient, nodeId, Advanced.SELECTED_DOUBLE_PRESS)
}
