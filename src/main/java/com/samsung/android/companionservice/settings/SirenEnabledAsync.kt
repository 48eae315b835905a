/*
 * Reads the Advanced SIREN setting for one node as a Boolean through SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

/**
 * Suspends, so callers must run it inside a coroutine.
 */
suspend fun DataClient.sirenEnabledAsync(context: Context, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, this@sirenEnabledAsync, nodeId, Advanced.SIREN)
}
