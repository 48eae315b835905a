/*
 * Looks up the voice-feedback setting of one node through the shared settings data-item parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * The nullable Boolean from getBooleanValue is returned directly to the suspending caller.
 */
internal suspend fun voiceFeedbackAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean? =
    SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, GeneralSettings.VOICE_FEEDBACK)
