package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get value of Touch Bezel from wearable
 *
 * @param context Context
 * @param dataClient DataClient
 * @param nodeId Wearable node id
 * @return [true]: on / [false]: off
 * */
suspend inline fun touchBezelAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    // Reads TOUCH_BEZEL as a boolean. Being suspend, this may only be called from a coroutine or
    // another suspend function.
    return SettingsDataItemParser.getBooleanValue(
        context = context,
        dataClient = dataClient,
        nodeId = nodeId,
        setting = GeneralSettings.TOUCH_BEZEL
    )
}
