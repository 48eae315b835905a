/*
 * Gets the dismiss-alerts-and-reject-calls flag for a node by suspending on
 * SettingsDataItemParser.getBooleanValue.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun dismissAlertsAndRejectCallsAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): Boolean {
    // Context, client and node id pass through unchanged, and so does the result.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        Advanced.DISMISS_ALERTS_AND_REJECT_CALLS)
}
