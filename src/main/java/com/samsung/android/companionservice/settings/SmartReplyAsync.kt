package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get value of Smart Reply from wearable
 *
 * @param context Context
 * @param dataClient DataClient
 * @param nodeId Wearable node id
 * @return [true]: on / [false]: off
 * */
suspend inline fun smartReplyAsync(context: Context, dataClient: DataClient, nodeId: String): Boolean {
    // Reads the SMART_REPLY field for this node. Since the function is inline, this call is copied
    // into every caller.
    return SettingsDataItemParser.getBooleanValue(
        context = context,
        dataClient = dataClient,
        nodeId = nodeId,
        setting = GeneralSettings.SMART_REPLY
    )
}
