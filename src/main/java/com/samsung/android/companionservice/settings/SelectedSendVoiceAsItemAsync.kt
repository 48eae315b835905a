/*
 * Returns the SELECTED_SEND_VOICE_AS integer for one node, delegating straight to
 * SettingsDataItemParser.getIntValue without passing any fifth argument.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

fun selectedSendVoiceAsItemAsync(context: Context, dataClient: DataClient, nodeId: String): Int {
    return SettingsDataItemParser.getIntValue(context, dataClient, nodeId, GeneralSettings.SELECTED_SEND_VOICE_AS)
}
