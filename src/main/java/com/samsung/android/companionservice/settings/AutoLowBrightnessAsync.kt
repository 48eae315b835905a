/*
 * Reads the AUTO_LOW_BRIGHTNESS display setting for one node as a Boolean via
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

suspend fun DataClient.autoLowBrightnessAsync(context: Context, nodeId: String):Boolean {
    // this@autoLowBrightnessAsync names the extension receiver, the DataClient handed to the
    // parser.
    return SettingsDataItemParser.getBooleanValue(context, this@autoLowBrightnessAsync, nodeId, DisplaySettings.AUTO_LOW_BRIGHTNESS)
}
