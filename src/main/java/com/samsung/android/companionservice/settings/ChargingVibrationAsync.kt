/*
 * Looks up the charging-vibration setting of one node through the shared settings data-item
 * parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * The nullable Boolean from getBooleanValue is returned unchanged.
 */
internal suspend fun chargingVibrationAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean? =
    SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.SYSTEM_CHARGING_VIBRATION)
