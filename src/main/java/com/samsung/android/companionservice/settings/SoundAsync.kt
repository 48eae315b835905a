package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get value of Sound from wearable
 *
 * @param context Context
 * @param dataClient DataClient
 * @param nodeId Wearable node id
 * @return [true]: on / [false]: off
 * */
suspend inline fun soundAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    // Same boolean read as the other toggles, keyed by SOUND. Changing the key changes which
    // wearable setting is reported.
    return SettingsDataItemParser.getBooleanValue(
        context = context,
        dataClient = dataClient,
        nodeId = nodeId,
        setting = GeneralSettings.SOUND
    )
}
