/*
 * Looks up the dialing-keypad-vibration setting of one node through the shared settings data-item
 * parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * Follows the same path as the other Boolean readers; only the SoundSettings key differs.
 */
internal suspend fun dialingKeypadVibrationAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean? =
    SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.SYSTEM_DIALING_KEYPAD_VIBRATION)
