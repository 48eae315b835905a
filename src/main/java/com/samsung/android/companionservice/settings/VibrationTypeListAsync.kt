/*
 * Gets the string list stored under VIBRATION_TYPE_LIST for one node by delegating to
 * SettingsDataItemParser.getStringArrayValue and passing its result straight back.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.vibrationTypeListAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, SoundSettings.VIBRATION_TYPE_LIST)
}
