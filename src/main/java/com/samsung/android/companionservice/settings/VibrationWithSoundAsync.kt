/*
 * Fetches the boolean stored under VIBRATION_WITH_SOUND for one node via
 * SettingsDataItemParser.getBooleanValue, choosing only the key and adding no logic of its own.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.vibrationWithSoundAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.VIBRATION_WITH_SOUND)
}
