package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get installed language list from wearable
 *
 * @param context Context
 * @param dataClient DataClient
 * @param nodeId Wearable node id
 *
 * @return installed language list
 * */
suspend inline fun ttsInstalledLanguageListAsync(context: Context, dataClient: DataClient, nodeId: String): String {
    // The installed language list comes back as one String, not an array. Any splitting into
    // languages is left to callers.
    return SettingsDataItemParser.getStringValue(
        context = context,
        dataClient = dataClient,
        nodeId = nodeId,
        setting = GeneralSettings.INSTALLED_LANGUAGE_LIST
    )
}
