/*
 * Reads the ADVANCED_SHOW_ONGOING_ICON setting from Advanced as a Boolean for the given node via
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun DataClient.showOngoingIconAsync(context: Context, nodeId: String): Boolean {
    // The parser's Boolean is returned unchanged.
    return SettingsDataItemParser.getBooleanValue(context, this@showOngoingIconAsync, nodeId, Advanced.ADVANCED_SHOW_ONGOING_ICON)
}
