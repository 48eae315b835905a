/*
 * Returns the Boolean that SettingsDataItemParser reads for the node under the
 * Advanced.QUICK_ACTION key, suspending until it is available.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun doublePinchEnabledAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): Boolean {
    // Arguments are forwarded as given.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        Advanced.QUICK_ACTION)
}
