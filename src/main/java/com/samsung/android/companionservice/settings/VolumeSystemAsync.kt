package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * Reads the system volume for nodeId through the shared integer settings parser.
 */
internal suspend fun volumeSystemAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, SoundSettings.SYSTEM_VOLUME)
}
