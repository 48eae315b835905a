/*
 * Declares what a Wearable message receiver needs: a Context, an ExecutorService, handling of
 * string messages by node and path, two DataMapItem response handlers whose source node may be
 * null, and a channel failure callback.
 */
package com.samsung.android.companionservice.watchapps.common.interfaces

import android.content.Context
import com.google.android.gms.wearable.DataMapItem
import java.util.concurrent.ExecutorService

interface WatchAppsMessageReceiverHandlerInterface {
    fun getContext(): Context
    fun getSingleThreadExecutor(): ExecutorService

    fun processReceivedMessage(receivedString:String, sourceNodeId: String, path: String)

    fun processQuickMessageSuggestionResponse(dataMapItem: DataMapItem, fromSourceNode: String?)

    fun processAppDetailInfoResponse(dataMapItem: DataMapItem, fromSourceNode: String?)

    fun onChannelExceptionOccurred(nodeId: String, path: String)
}
