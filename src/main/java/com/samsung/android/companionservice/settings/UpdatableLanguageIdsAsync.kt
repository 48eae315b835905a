package com.samsung.android.companionservice.settings

import android.content.Context
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get language ids that can update from wearable
 *
 * @param context Context
 * @param nodeId Wearable node id
 *
 * @return updatable language ids
 * */
suspend inline fun updatableLanguageIdsAsync(context: Context, nodeId: String): List<Int> {
    // Takes no DataClient, like the downloadable list. UPDATE_LANGUAGES is returned as integer
    // ids.
    return SettingsDataItemParser.getLanguageIdValues(
        context = context,
        nodeId = nodeId,
        type = GeneralSettings.UPDATE_LANGUAGES
    )
}
