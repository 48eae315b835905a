/*
 * Suspending pass-through that returns the parser's double-press features list for the given node,
 * unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import java.util.ArrayList

internal suspend fun doublePressFeaturesListAsync(context: Context, nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getDoublePressFeaturesList(context, nodeId)
}
