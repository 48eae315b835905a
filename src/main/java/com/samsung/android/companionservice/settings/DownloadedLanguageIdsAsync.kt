/*
 * Gets the downloaded language ids for one node through SettingsDataItemParser's language-id
 * lookup.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

internal suspend fun downloadedLanguageIdsAsync(
    context: Context, nodeId: String
): List<Int> {
    // No DataClient is passed to this lookup, only the context, the node id and the
    // DOWNLOADED_LANGUAGE key.
    return SettingsDataItemParser.getLanguageIdValues(
        context,
        nodeId,
        GeneralSettings.DOWNLOADED_LANGUAGE
    )
}
