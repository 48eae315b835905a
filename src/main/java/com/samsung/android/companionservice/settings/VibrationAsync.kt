/*
 * Looks up the general vibration setting of one node through the shared settings data-item parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * The key comes from GeneralSettings rather than SoundSettings, and the nullable result passes
 * through.
 */
internal suspend fun vibrationAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean? =
    SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, GeneralSettings.VIBRATION)
