/*
 * Returns a node's ringtones from SettingsDataItemParser.getRingtoneList, which is given only the
 * context and node ID, with no DataClient.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.samsung.android.companionservice.aidl.settings.soundsettings.Ringtone

fun ringtoneListAsync(context: Context, nodeId: String): List<Ringtone> {
    return SettingsDataItemParser.getRingtoneList(context, nodeId)
}
