/*
 * Fetches the selected ringtone item setting of one Wearable node as an Int.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

/**
 * Suspends, so call it from a coroutine with the target nodeId.
 */
suspend fun selectedRingtoneItemAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String
): Int = SettingsDataItemParser.getIntValue(
    context, dataClient, nodeId, SoundSettings.SELECTED_RINGTONE_ITEM
)
