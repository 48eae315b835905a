/*
 * Returns the parser's string-array value for the Advanced.PRESS_AND_HOLD_LIST key on the given
 * node, fetched through the supplied DataClient, as a non-null ArrayList.
 */
package com.samsung.android.companionservice.settings

import android.content.Context

import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

import java.util.ArrayList

internal suspend fun pressAndHoldListAsync(context: Context, dataClient: DataClient, nodeId: String): ArrayList<String> {
    return SettingsDataItemParser.getStringArrayValue(context, dataClient, nodeId, Advanced.PRESS_AND_HOLD_LIST)
}
