/*
 * Returns the SEND_VOICE_AS_LIST strings for node nodeId as the ArrayList from
 * SettingsDataItemParser.getStringArrayValue; selectedSendVoiceAsItemAsync reads the separate
 * SELECTED_SEND_VOICE_AS integer key.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

import java.util.ArrayList

fun sendVoiceAsItemListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, GeneralSettings.SEND_VOICE_AS_LIST)
}
