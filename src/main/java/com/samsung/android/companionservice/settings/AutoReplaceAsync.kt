/*
 * Fetches one node's auto-replace entries as a list of AutoReplace items. Only the context and
 * node id are passed to the parser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.samsung.android.companionservice.aidl.settings.general.AutoReplace

suspend fun autoReplaceAsync(context: Context, nodeId: String): List<AutoReplace> {
    return SettingsDataItemParser.getAutoReplaceLanguage(context, nodeId)
}
