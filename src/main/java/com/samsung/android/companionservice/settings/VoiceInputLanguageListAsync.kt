/*
 * Fetches the voice input language list of one node as strings through the shared settings parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Shares the string-array reader with the notification sound list but uses a GeneralSettings key
 * instead.
 */
internal suspend fun voiceInputLanguageListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String>? =
    SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, GeneralSettings.VOICE_INPUT_LANGUAGES)
