/*
 * Receives wearable messages on one path, queues them and hands each parsed request or response to
 * the single registered CallBacks. onMessageReceived pairs the payload with its sender and, in a
 * coroutine, appends it to the shared queue. The coroutine that finds no drain running sets
 * isDataProcessing and drains the queue through startProcessing, feeding items one at a time to
 * processData. The queue, flag and lock live in the companion, so all instances share them.
 */
package com.samsung.android.companionservice.fmp.managers.receiver

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.fmp.managers.log.FMPLogManager
import com.samsung.android.companionservice.fmp.messages.FMPFinishAlertRes
import com.samsung.android.companionservice.fmp.messages.FMPStartAlertReq
import com.samsung.android.companionservice.fmp.messages.FMPStopAlertReq
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FMPMessageReceiver : WearableListenerService() {

    interface CallBacks {
        fun onMessageReceived(sourceNodeId: String, req: FMPStartAlertReq)
        fun onMessageReceived(sourceNodeId: String, req: FMPStopAlertReq)
        fun onMessageReceived(sourceNodeId: String, res: FMPFinishAlertRes)
    }

    data class DataItem(
        val sourceNodeId: String,
        val dataString: String
    )

    /**
     * Dispatch is by the message id that the JSON carries. If gsonFromJson returns null, the !!
     * throws, and startProcessing catches and logs it.
     */
    private fun processData(sourceNodeId: String, receivedString: String) {
        if (callBacks == null) {
            FMPLogManager.e(TAG, "IGNORE RECEIVED MSG [callback = null]")
            return
        }
        when {
            // Ids are matched as substrings of the raw JSON in this order, so the first id found
            // anywhere in the text decides the type.
            receivedString.contains("fmp-startalert-req") -> {
                val data = LogHelper.gsonFromJson(FMPStartAlertReq::class.java, receivedString)
                callBacks?.onMessageReceived(sourceNodeId, data!!)
            }
            receivedString.contains("fmp-stopalert-req") -> {
                val data = LogHelper.gsonFromJson(FMPStopAlertReq::class.java, receivedString)
                callBacks?.onMessageReceived(sourceNodeId, data!!)
            }
            receivedString.contains("fmp-finishalert-rsp") -> {
                val data = LogHelper.gsonFromJson(FMPFinishAlertRes::class.java, receivedString)
                callBacks?.onMessageReceived(sourceNodeId, data!!)
            }
            else -> FMPLogManager.e(TAG, "INVALID MSG RECEIVED [id doesn't match]")
        }
    }

    /**
     * Polls the next item under the lock and, when the queue is empty, clears isDataProcessing in
     * that same locked step, so a producer adding an item right afterwards sees the flag cleared
     * and starts its own drain.
     */
    internal fun startProcessing() {
        processingLock.lock()
        val dataItem = dataQueue.poll()
        if (dataItem == null) {
            isDataProcessing = false
            processingLock.unlock()
            return
        }
        processingLock.unlock()
        try {
            processData(dataItem.sourceNodeId, dataItem.dataString)
        } catch (e: Exception) {
            e.printStackTrace()
            FMPLogManager.e(TAG, "PROBLEM OCCURS WHILE PROCESSING DATA [" + e.message + "]")
        } finally {
            // Runs in finally, so a failing item does not stop the rest of the queue from being
            // processed.
            startProcessing()
        }
    }

    override fun onMessageReceived(msgEvent: MessageEvent) {
        // Messages on any other path go to the base service and are not queued.
        if (msgEvent.path != "/w_apps_find_my_phone") {
            super.onMessageReceived(msgEvent)
            FMPLogManager.e(TAG, "RECEIVED INVALID MSG [path is different]")
            return
        }

        val sourceNodeId = msgEvent.sourceNodeId
        val data = msgEvent.data
        val dataString: String = String(data)
        val rData = DataItem(sourceNodeId, dataString)

        FMPLogManager.i(TAG, "Received message [" + rData.sourceNodeId + "][" + rData.dataString + "]")

        GlobalScope.launch {
            processingLock.lock()
            dataQueue.add(rData)
            // A drain is already running, so the item is left for it; the drain checks the queue
            // under this lock before it stops.
            if (isDataProcessing) processingLock.unlock()
            else {
                isDataProcessing = true
                processingLock.unlock()
                startProcessing()
            }
        }
    }

    companion object {
        /**
         * Only one callbacks object is held; a later call replaces the earlier one.
         */
        fun setMessageReceiverCallBacks(callBacks: CallBacks) {
            this.callBacks = callBacks
        }

        fun clearMessageReceiverCallBacks(callBacks: CallBacks) {
            // Clears only when the given object is the one currently set, so an older owner cannot
            // remove a newer registration.
            if (this.callBacks === callBacks) this.callBacks = null
        }

        private const val TAG = "Receiver"
        private var callBacks: CallBacks? = null

        // THREAD STUFFS
        internal var isDataProcessing = false
        internal val dataQueue = ConcurrentLinkedQueue<DataItem>()
        internal val processingLock = ReentrantLock()
    }
}
