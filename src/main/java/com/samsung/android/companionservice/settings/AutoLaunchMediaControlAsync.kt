/*
 * Reads the AUTO_LAUNCH_MEDIA_CONTROL display setting for one node as a Boolean through
 * SettingsDataItemParser.getBooleanValue.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

suspend fun DataClient.autoLaunchMediaControlAsync(context: Context, nodeId: String):Boolean {
    // No error or default handling is added here; the parser's result is returned as is.
    return SettingsDataItemParser.getBooleanValue(context, this@autoLaunchMediaControlAsync, nodeId, DisplaySettings.AUTO_LAUNCH_MEDIA_CONTROL)
}
