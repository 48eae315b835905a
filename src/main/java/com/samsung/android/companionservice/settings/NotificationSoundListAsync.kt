/*
 * Fetches the notification sound list of one node as strings through the shared settings data-item
 * parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * Uses the string-array reader, and its nullable ArrayList is returned directly.
 */
internal suspend fun notificationSoundListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String>? =
    SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, SoundSettings.NOTIFICATION_SOUND_LIST)
