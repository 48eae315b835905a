/*
 * Reads the integer stored under ACCESSIBILITY_VOLUME for the given node by delegating to
 * SettingsDataItemParser.getIntValue and returning its value without any adjustment.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.volumeAccessibilityAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, SoundSettings.ACCESSIBILITY_VOLUME)
}
