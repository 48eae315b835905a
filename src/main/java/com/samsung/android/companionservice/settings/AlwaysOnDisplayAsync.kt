/*
 * Reads one display setting, ALWAYS_ON_DISPLAY, as a Boolean for the given node by delegating to
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

suspend fun DataClient.alwaysOnDisplayAsync(context: Context, nodeId: String): Boolean {
    // The qualified this passes the receiver DataClient on to the parser.
    return SettingsDataItemParser.getBooleanValue(context, this@alwaysOnDisplayAsync, nodeId, DisplaySettings.ALWAYS_ON_DISPLAY)
}
