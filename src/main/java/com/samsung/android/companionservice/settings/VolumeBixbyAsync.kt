/*
 * Reads an integer volume setting for one node by passing its SoundSettings key, with context and
 * dataClient, to SettingsDataItemParser.getIntValue and returning that result directly.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.volumeBixbyAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, SoundSettings.BIXBY_VOLUME)
}
