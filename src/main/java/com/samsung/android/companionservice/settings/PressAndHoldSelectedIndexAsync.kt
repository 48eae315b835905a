/*
 * Returns the parser's Int value for the Advanced.SELECTED_PRESS_AND_HOLD key on the given node
 * through the supplied DataClient, with no range check applied here.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

internal suspend fun pressAndHoldSelectedIndexAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, Advanced.SELECTED_PRESS_AND_HOLD)
}
