/*
 * Reads the SELECTED_BUTTON_POSITION integer for one node through
 * SettingsDataItemParser.getIntValue.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

fun selectedButtonPositionAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    // Unlike the other integer readers in this package, this call passes 1 as a fifth argument.
    return SettingsDataItemParser.getIntValue(
        context, dataClient, nodeId, GeneralSettings.SELECTED_BUTTON_POSITION, 1)
}
