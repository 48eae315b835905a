/*
 * Fetches one typed value from a settings data item on a given node by building a WearUri and
 * passing it to SettingsDataItemParser; any exception is logged and gives null.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.companionservice.settings.util.WearUri
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

internal suspend fun getValueWithBlocking(
    nodeId: String,
    uriPath: String,
    context: Context,
    dataClient: DataClient,
    key: String,
    type: ValueType
): Any? {
    // Building the WearUri is inside the catch as well, so a bad node id or path also ends as null
    // instead of throwing.
    val result = kotlin.runCatching {
        val uri = WearUri(nodeId, uriPath)
        SettingsDataItemParser.getValue(context, uri, dataClient, key, type)
    }
    result.onFailure {
        it.printStackTrace()
        WSLog.e(SettingsDataItemParser.TAG, "getValueWithBlocking() : Exception : $it")
    }
    return result.getOrNull()
}
