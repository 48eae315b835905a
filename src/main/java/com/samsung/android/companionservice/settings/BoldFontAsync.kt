/*
 * Reads the BOLD_FONT display setting for one node as a Boolean through SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

/**
 * Suspending extension on DataClient, so it must be called from a coroutine.
 */
suspend fun DataClient.boldFontAsync(context: Context, nodeId: String):Boolean {
    return SettingsDataItemParser.getBooleanValue(context, this@boldFontAsync, nodeId, DisplaySettings.BOLD_FONT)
}
