/*
 * Reads the action trigger type for one node as text by suspending on
 * SettingsDataItemParser.getStringValue.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun actionTriggerTypeAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): String {
    // The parser's result passes through unmodified.
    return SettingsDataItemParser.getStringValue(
        context,
        dataClient,
        nodeId,
        Advanced.ACTION_TRIGGER_TYPE)
}
