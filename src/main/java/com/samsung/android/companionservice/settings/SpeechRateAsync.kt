package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get value of Speech Rate from wearable
 *
 * @param context Context
 * @param dataClient DataClient
 * @param nodeId Wearable node id
 *
 * @return speech rate
 * */
suspend inline fun speechRateAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    // Speech rate is read as a plain Int from TTS_SPEECH_RATE. This wrapper applies no scaling or
    // bounds of its own.
    return SettingsDataItemParser.getIntValue(
        context = context,
        dataClient = dataClient,
        nodeId = nodeId,
        setting = GeneralSettings.TTS_SPEECH_RATE
    )
}
