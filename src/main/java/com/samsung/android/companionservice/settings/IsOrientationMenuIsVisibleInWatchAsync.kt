/*
 * Reports whether the orientation menu is visible on the watch for one node, read through
 * SettingsDataItemParser under GeneralSettings.IS_ORIENTATION_MENU_VISIBLE_IN_WATCH.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Returns true if Orientation menu is visible in watch
 */
class IsOrientationMenuIsVisibleInWatchAsync(
    private val context: Context,
    private val dataClient: DataClient,
    private val nodeId: String,
) {
    operator fun invoke(): Boolean {
        // The parser's boolean is returned unchanged, and the stored context, data client and node
        // id decide which node's setting is read.
        return SettingsDataItemParser.getBooleanValue(
            context,
            dataClient,
            nodeId,
            GeneralSettings.IS_ORIENTATION_MENU_VISIBLE_IN_WATCH)
    }

}
