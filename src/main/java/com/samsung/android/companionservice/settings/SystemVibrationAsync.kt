/*
 * Fetches a boolean setting for a node by handing the SYSTEM_VIBRATION key, along with context and
 * dataClient, to SettingsDataItemParser.getBooleanValue and returning whatever it yields.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.systemVibrationAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.SYSTEM_VIBRATION)
}
