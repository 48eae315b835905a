/*
 * Returns the parser's Int value for the Advanced.SELECTED_RECENTS_KEY key on the given node,
 * fetched through the supplied DataClient and passed back unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

internal suspend fun recentsKeySelectedAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, Advanced.SELECTED_RECENTS_KEY)
}
