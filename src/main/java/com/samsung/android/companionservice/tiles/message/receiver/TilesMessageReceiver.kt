/*
 * Receives Wearable messages and hands those on one fixed path, decoded as text, to a handler set
 * through the companion object. The handler lives in a static field shared by every instance, so
 * it must be set before messages arrive; until then matching messages are skipped without any log.
 * Each forwarded message runs in its own GlobalScope coroutine, so handling is asynchronous and
 * may interleave.
 */
package com.samsung.android.companionservice.tiles.message.receiver

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.tiles.util.TLSLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TilesMessageReceiver : WearableListenerService() {
    companion object {
        val TAG = "TilesMessageReceiver"
        private var tilesMessageHandler: TilesMessageReceiverHandlerInterface? = null

        fun setTilesMessageHandler(handler: TilesMessageReceiverHandlerInterface) {
            tilesMessageHandler = handler
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        TLSLog.i(TAG, " Tiles Message received, path: " + "[" + messageEvent.path + "]" + " from sourceNodeId: " + "[" + messageEvent.sourceNodeId + "]")

                        // Messages on any other path are only logged above.
                        if (messageEvent.path == "/wcs_extension/sysui/widget") {
                TLSLog.i(TAG, "Tiles message event found")
                GlobalScope.launch {
                    // The bytes decode as UTF-8, and the source node id goes along so the handler
                    // can reply to that node.
                    tilesMessageHandler?.processReceivedMessageTiles(
                            String(messageEvent.data), messageEvent.sourceNodeId
                    )
                    }
                }
    }

}
