/*
 * Reads the languages-in-use setting of one node as language ids.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Takes no DataClient, unlike its sibling readers, and entries in the list may be null.
 */
internal suspend fun useLanguageIdsAsync(context: Context, nodeId: String): List<Int?> =
    SettingsDataItemParser.getLanguageIdValues(context, nodeId, GeneralSettings.USE_LANGUAGES)
