/*
 * Reads the notification sound setting of one node as an integer through the shared settings
 * parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * Unlike the Boolean and list readers, this one declares a non-null Int from getIntValue.
 */
internal suspend fun notificationSoundValueAsync(context: Context, dataClient: DataClient, nodeId: String): Int =
    SettingsDataItemParser.getIntValue(context, dataClient, nodeId, SoundSettings.NOTIFICATION_SOUND)
