package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * Reads the ringtone volume for nodeId through the shared integer settings parser.
 */
internal suspend fun volumeRingtoneAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, SoundSettings.VOLUME_RINGTONE)
}
