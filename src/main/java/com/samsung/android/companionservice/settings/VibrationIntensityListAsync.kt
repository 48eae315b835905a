/*
 * Returns a list of strings for the given node by calling
 * SettingsDataItemParser.getStringArrayValue with the VIBRATION_INTENSITY_LIST key and passing its
 * result straight back to the caller.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.vibrationIntensityListAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, SoundSettings.VIBRATION_INTENSITY_LIST)
}
