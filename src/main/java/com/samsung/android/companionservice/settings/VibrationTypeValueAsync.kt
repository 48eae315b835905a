/*
 * Reads an integer setting for a node: the VIBRATION_TYPE key goes to
 * SettingsDataItemParser.getIntValue, and the result of that suspending call becomes this
 * function's return value.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.vibrationTypeValueAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, SoundSettings.VIBRATION_TYPE)
}
