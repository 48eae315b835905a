/*
 * Reads the notification vibration list for one node by passing context, data client and node ID
 * to SettingsDataItemParser.getStringArrayValue with the NOTIFICATION_VIBRATION_LIST key.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

fun notificationVibrationListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, SoundSettings.NOTIFICATION_VIBRATION_LIST)
}
