/*
 * Fetches one boolean sound setting for the given node by passing context, dataClient, nodeId and
 * the SoundSettings unlock-sound key to SettingsDataItemParser.getBooleanValue, and returns its
 * answer unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.systemSoundsUnlockSoundAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.SYSTEM_SOUNDS_UNLOCK_SOUND)
}
