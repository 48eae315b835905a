package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns true if Text Shortcuts option is Enabled in watch, otherwise returns false
 */
class EnableTextShortcutsAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,
) {
    operator fun invoke(): Boolean {
        // This reads IS_ENABLE_TEXT_SHORTCUTS, a separate key from IS_SUPPORT_TEXT_SHORTCUTS, so
        // enabled and supported are checked independently.
        return SettingsDataItemParser.getBooleanValue(
            context,
            dataClient,
            nodeId,
            GeneralSettings.IS_ENABLE_TEXT_SHORTCUTS)
    }
}
