/*
 * Reads the wake-on-wrist-raised flag for one node as a Boolean. It delegates to
 * SettingsDataItemParser.getBooleanValue with the key DisplaySettings.WAKE_ON_WRIST_RAISED.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings

suspend fun wakeOnWristRaisedAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, DisplaySettings.WAKE_ON_WRIST_RAISED)
}
