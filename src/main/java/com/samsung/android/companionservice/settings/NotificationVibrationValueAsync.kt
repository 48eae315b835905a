/*
 * Returns the notification vibration setting as an Int by forwarding context, data client and node
 * ID to SettingsDataItemParser.getIntValue with the NOTIFICATION_VIBRATION key.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

fun notificationVibrationValueAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, SoundSettings.NOTIFICATION_VIBRATION)
}
