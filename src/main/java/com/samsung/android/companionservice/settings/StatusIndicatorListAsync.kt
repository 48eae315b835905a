/*
 * Reads the Advanced STATUS_INDICATOR_LIST setting for one node as a list of strings via
 * SettingsDataItemParser.getStringArrayValue.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced
import java.util.ArrayList

/**
 * The declared result is the mutable java.util.ArrayList rather than a read-only List.
 */
suspend fun DataClient.statusIndicatorListAsync(context: Context, nodeId: String):ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, this@statusIndicatorListAsync, nodeId, Advanced.STATUS_INDICATOR_LIST)
}
