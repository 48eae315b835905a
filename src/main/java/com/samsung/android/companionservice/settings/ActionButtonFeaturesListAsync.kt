/*
 * Suspends while SettingsDataItemParser resolves the action button feature list for the given
 * node.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun actionButtonFeaturesListAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): ArrayList<kotlin.String> {
    // The parser's array is returned directly, and the Advanced key picks which setting it reads.
    return SettingsDataItemParser.getStringArrayValue(
        context,
        dataClient,
        nodeId,
        Advanced.ACTION_BUTTON_FEATURES_LIST)
}
