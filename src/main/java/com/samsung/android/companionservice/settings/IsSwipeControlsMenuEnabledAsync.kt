/*
 * Reports whether the swipe controls menu is enabled on the watch for one node, read as the
 * GeneralSettings.IS_SWIPE_CONTROLS_MENU_ENABLED boolean through SettingsDataItemParser.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns true if swipe controls menu is enabled in watch
 */
class IsSwipeControlsMenuEnabledAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,
) {
    operator fun invoke(): Boolean {
        // Calling an instance directly runs this lookup, and the parser's answer comes back as is.
        return SettingsDataItemParser.getBooleanValue(
            context,
            dataClient,
            nodeId,
            GeneralSettings.IS_SWIPE_CONTROLS_MENU_ENABLED)
    }
}
