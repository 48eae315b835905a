/*
 * Suspending pass-through to the parser's double-press list for one node; unlike the key-based
 * getters, no DataClient is passed.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import java.util.ArrayList

internal suspend fun doublePressListAsync(context: Context, nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getDoublePressList(context, nodeId)
}
