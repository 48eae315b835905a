package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns the selected input type index info of the watch as a string list.
 */
class InputTypeIndexInfoAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,
) {
    /**
     * A null from the parser is passed straight through, so callers must handle null as well as an
     * empty list.
     */
    operator fun invoke(): ArrayList<String>? {
        return SettingsDataItemParser.getStringArrayValue(
            context,
            dataClient, nodeId, GeneralSettings.SELECTED_INPUT_TYPE)
    }
}
