/*
 * Reports whether the ringtone highlights-only setting is on for a node, forwarding its arguments
 * to SettingsDataItemParser.getBooleanValue with the RINGTONE_HIGHLIGHTS_ONLY key.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.SoundSettings

fun ringtoneHighlightsOnlyAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    return SettingsDataItemParser.getBooleanValue(context, dataClient, nodeId, SoundSettings.RINGTONE_HIGHLIGHTS_ONLY)
}
