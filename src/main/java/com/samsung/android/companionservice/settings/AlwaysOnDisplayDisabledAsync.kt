/*
 * Reads the ALWAYS_ON_DISPLAY_DISABLED display setting as a String by handing the DataClient
 * receiver, context and node ID to SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

/**
 * Suspends, so callers need a coroutine or another suspend function.
 */
suspend fun DataClient.alwaysOnDisplayDisabledAsync(context: Context, nodeId: String):String {
    return SettingsDataItemParser.getStringValue(context, this@alwaysOnDisplayDisabledAsync, nodeId, DisplaySettings.ALWAYS_ON_DISPLAY_DISABLED)
}
