/*
 * Reads the ringtone vibration list for a node through SettingsDataItemParser.getStringArrayValue,
 * passing context, data client, node ID and the RINGTONE_VIBRATION_LIST key.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

fun ringtoneVibrationListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, SoundSettings.RINGTONE_VIBRATION_LIST)
}
