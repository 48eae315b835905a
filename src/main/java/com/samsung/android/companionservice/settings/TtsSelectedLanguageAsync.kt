package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get Selected language from wearable
 *
 * @param context Context
 * @param dataClient DataClient
 * @param nodeId Wearable node id
 *
 * @return selected language value
 * */
suspend inline fun ttsSelectedLanguageAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    // The selected language is read as an Int from TTS_SELECTED_LANGUAGE, not as a language name
    // string.
    return SettingsDataItemParser.getIntValue(
        context = context,
        dataClient = dataClient,
        nodeId = nodeId,
        setting = GeneralSettings.TTS_SELECTED_LANGUAGE
    )
}
