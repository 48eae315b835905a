/*
 * Suspends until SettingsDataItemParser yields whether Bixby is enabled on the given node, using
 * the ADVANCED_BIXBY_ENABLED key.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun bixbyEnabledAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): Boolean {
    // Returns that Boolean directly to the caller.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        Advanced.ADVANCED_BIXBY_ENABLED)
}
