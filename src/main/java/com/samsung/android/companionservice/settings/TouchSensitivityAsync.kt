/*
 * Reads the touch-sensitivity flag for one node as a Boolean. It delegates to
 * SettingsDataItemParser.getBooleanValue with the key DisplaySettings.TOUCH_SENSITIVITY.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

suspend fun touchSensitivityAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, DisplaySettings.TOUCH_SENSITIVITY)
}
