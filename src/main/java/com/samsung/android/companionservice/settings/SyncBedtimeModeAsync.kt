/*
 * Reads the Advanced SYNC_BEDTIME_MODE setting for one node as a Boolean through
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun DataClient.syncBedtimeModeAsync(context: Context, nodeId: String): Boolean {
    // The qualified this passes this function's DataClient receiver on to the parser.
    return SettingsDataItemParser.getBooleanValue(context, this@syncBedtimeModeAsync, nodeId, Advanced.SYNC_BEDTIME_MODE)
}
