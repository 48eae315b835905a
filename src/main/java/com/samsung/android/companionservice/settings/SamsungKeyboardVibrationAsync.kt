/*
 * Reports whether keyboard vibration is on for a node by passing its arguments and the
 * SYSTEM_SAMSUNG_KEYBOARD_VIBRATION key to SettingsDataItemParser.getBooleanValue.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

fun samsungKeyboardVibrationAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.SYSTEM_SAMSUNG_KEYBOARD_VIBRATION)
}
