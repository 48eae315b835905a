/*
 * Reads the watch's input type name list for one node through SettingsDataItemParser, keyed by
 * GeneralSettings.INPUT_TYPE_LIST.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns input type list name String array.
 */
class InputTypeListAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,
) {
    operator fun invoke(): ArrayList<String>? {
        // A null from the parser is returned as is, so callers must handle a missing list; this
        // class keeps no result between calls.
        return SettingsDataItemParser.getStringArrayValue(
            context,
            dataClient,
            nodeId,
            GeneralSettings.INPUT_TYPE_LIST)
    }
}
