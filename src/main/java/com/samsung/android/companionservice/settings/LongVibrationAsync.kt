/*
 * Looks up the long-vibration setting of one node through the shared settings data-item parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * Any null from getBooleanValue is passed on to the caller unchanged.
 */
internal suspend fun longVibrationAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean? =
    SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.LONG_VIBRATION)
