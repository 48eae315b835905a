/*
 * Reads the disconnection alert setting for a node as an Int, not a Boolean, via
 * SettingsDataItemParser.getIntValue.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun disconnectionAlertsAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): Int {
    // No mapping of the integer happens here.
    return SettingsDataItemParser.getIntValue(
        context,
        dataClient,
        nodeId,
        Advanced.DISCONNECTION_ALERT)
}
