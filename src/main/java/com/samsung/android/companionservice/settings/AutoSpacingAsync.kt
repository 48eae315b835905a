/*
 * Gets the auto-spacing entries for one node by passing the node id and the given language list to
 * SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.samsung.android.companionservice.aidl.settings.general.AutoSpacing
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo

internal suspend fun autoSpacingAsync(
    context: Context, nodeId: String, languageList: List<LanguageInfo>
): List<AutoSpacing> {

    // No DataClient is passed here, unlike most sibling queries, and the parser's list is returned
    // unchanged.
    return SettingsDataItemParser.getAutoSpacingLanguage(context, nodeId, languageList)
}
