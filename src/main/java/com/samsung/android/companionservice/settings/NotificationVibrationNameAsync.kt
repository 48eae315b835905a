/*
 * Fetches the notification vibration name for a node, handing its three arguments and the
 * NOTIFICATION_VIBRATION_NAME key to SettingsDataItemParser.getStringValue and returning that
 * string.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

fun notificationVibrationNameAsync(context: Context, dataClient: DataClient, nodeId: String): String {
    return SettingsDataItemParser.getStringValue(context, dataClient, nodeId, SoundSettings.NOTIFICATION_VIBRATION_NAME)
}
