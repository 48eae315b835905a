/*
 * Returns the boolean that SettingsDataItemParser.getBooleanValue reads under
 * GeneralSettings.IS_SWIPE_CONTROLS_MENU_VISIBLE_IN_WATCH for node nodeId, passing context and
 * dataClient through unchanged.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

fun isSwipeMenuVisibleInWatchAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(
        context, dataClient, nodeId, GeneralSettings.IS_SWIPE_CONTROLS_MENU_VISIBLE_IN_WATCH)
}
