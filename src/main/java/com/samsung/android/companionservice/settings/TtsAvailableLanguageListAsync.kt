package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get available language list from wearable
 *
 * @param context Context
 * @param dataClient DataClient
 * @param nodeId Wearable node id
 *
 * @return available language list
 * */
suspend inline fun ttsAvailableLanguageListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String> {
    // The available languages come from the string-array reader, unlike the installed list, which
    // is read as a single String.
    return SettingsDataItemParser.getStringArrayValue(
        context = context,
        dataClient = dataClient,
        nodeId = nodeId,
        setting = GeneralSettings.TTS_AVAILABLE_LANGUAGE_LIST
    )
}
