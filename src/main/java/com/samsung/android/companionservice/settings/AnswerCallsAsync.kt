/*
 * Suspends to fetch the answer-calls flag for a node, a Boolean taken from SettingsDataItemParser
 * under Advanced.ANSWER_CALLS.
 */
package com.samsung.android.companionservice.settings

import android.content.Context
import com.google.android.gms.wearable.DataClient
import com.samsung.android.companionservice.settings.dataitem.Advanced

suspend fun answerCallsAsync(
    context: Context,
    dataClient: DataClient,
    nodeId: String,
): Boolean {
    // Context, client and node id are forwarded as given.
    return SettingsDataItemParser.getBooleanValue(
        context,
        dataClient,
        nodeId,
        Advanced.ANSWER_CALLS)
}
