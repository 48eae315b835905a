package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns true if Text Shortcuts option is Supported in watch, otherwise returns false
 */
class IsSupportTextShortcutsAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,
) {
    operator fun invoke(): Boolean {
        // Only support is read here. A true result says nothing about IS_ENABLE_TEXT_SHORTCUTS,
        // which is a separate key.
        return SettingsDataItemParser.getBooleanValue(
            context,
            dataClient,
            nodeId,
            GeneralSettings.IS_SUPPORT_TEXT_SHORTCUTS)
    }

}
