/*
 * Suspends to fetch the Boolean stored under DISCONNECTION_ALERT_DONT_GET_ALERT for a node, a
 * separate key from the Int-valued DISCONNECTION_ALERT.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun disconnectionAlertsDontGetAlertsAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): Boolean {
    // All lookup work is delegated to the parser.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        Advanced.DISCONNECTION_ALERT_DONT_GET_ALERT)
}
