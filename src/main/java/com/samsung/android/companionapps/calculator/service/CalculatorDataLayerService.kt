/*
 * Receives Data Layer messages from connected nodes and passes each one's path, sender node id and
 * payload to the synchronizer, which uses the path to decide whether to store or delete that
 * node's history.
 */
package com.samsung.android.companionapps.calculator.service

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.calculator.sync.CalculatorSynchronizer
import com.samsung.android.companionapps.calculator.util.Logger

class CalculatorDataLayerService : WearableListenerService() {
    private val mTAG = CalculatorDataLayerService::class
            .java.simpleName

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        val nodeId = messageEvent.sourceNodeId
        val channelName = messageEvent.path
        val data = messageEvent.data
        // The payload is a byte array, so this log shows the array's identity, not its contents.
        Logger.i(mTAG, "onMessageReceived: nodeId $nodeId | channelName $channelName | data $data")

        CalculatorSynchronizer.getInstance().handleReceivedMessage(applicationContext, channelName, nodeId, data)
    }
}
