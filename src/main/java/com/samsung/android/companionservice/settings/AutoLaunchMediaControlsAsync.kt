/*
 * Gets the auto-launch media controls flag for one node by suspending on the parser's Boolean
 * lookup.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun autoLaunchMediaControlsAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): Boolean {
    // Each argument is forwarded unchanged, and the Boolean is returned directly.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        Advanced.ADVANCED_AUTO_LAUNCH_MEDIA_CONTROLS)
}
