/*
 * Fetches the sound mode setting of one Wearable node as a string.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * The result is nullable, so callers must handle null.
 */
suspend fun soundModeAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): String? = SettingsDataItemParser.getStringValue(
    context, dataClient, nodeId, SoundSettings.SOUND_MODE
)
