/*
 * Receives Wearable Data Layer messages, keeps only those on the find-my-watch path, and turns
 * each payload into one typed request or response object. onMessageReceived filters by path and
 * moves the work onto an IO coroutine. processData decodes the bytes, picks a message type by
 * searching for a marker string, parses the JSON with Gson and hands the object to the static
 * CallBacks instance. CallBacks must be registered via setMessageReceiverCallBacks before messages
 * arrive, or parsed messages are dropped.
 */
package com.samsung.android.companionservice.fmw.managers

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.companionservice.fmw.messages.FMWCurrentStateRes
import com.samsung.android.companionservice.fmw.messages.FMWFinishAlertReq
import com.samsung.android.companionservice.fmw.messages.FMWLockDeviceReq
import com.samsung.android.companionservice.fmw.messages.FMWLockDeviceRes
import com.samsung.android.companionservice.fmw.messages.FMWStartAlertRes
import com.samsung.android.companionservice.fmw.messages.FMWStopAlertRes
import com.samsung.android.companionservice.fmw.messages.FMWUnlockDeviceReq
import com.samsung.android.companionservice.fmw.messages.FMWUnlockDeviceRes
import com.samsung.android.companionservice.fmw.messages.FMWUpdateInfoRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FMWMessageReceiver : WearableListenerService() {
    companion object {
        private const val TAG = "Receiver"
        /**
         * Held in the companion, so one listener is shared by every instance of the service the
         * system creates; it stays null until setMessageReceiverCallBacks runs.
         */
        private var callBacks: CallBacks? = null

        /**
         * Replaces any listener set earlier, so only the most recent one receives messages.
         */
        fun setMessageReceiverCallBacks(callBacks: CallBacks) {
            Companion.callBacks = callBacks
        }
    }

    /**
     * The IO dispatcher is backed by several threads, so two messages arriving together may be
     * handled in parallel, and their callbacks may run in a different order from arrival.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * The type is chosen by the first marker found anywhere in the raw text, so branch order
     * decides the result if a payload contains more than one marker. For example, a payload
     * holding only "fmw-lockdevice-req" fails eight checks and becomes FMWLockDeviceReq.
     */
    private fun processData(sourceNodeId: String, receivedString: String) {
        // Logs only the node id and payload length, never the content.
        FMWLogManager.i2(
            TAG, "processData: " +
                    "[${sourceNodeId}]" +
                    "[length=${receivedString.length}]"
        )

        if (receivedString.contains("fmw-startalert-rsp")) {
            val res = LogHelper.gsonFromJson(FMWStartAlertRes::class.java, receivedString)
            // If parsing yields null, !! throws, the catch in onMessageReceived logs it, and the
            // callback is not invoked. With no listener set, the parsed object is discarded.
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-stopalert-rsp")) {
            val res = LogHelper.gsonFromJson(FMWStopAlertRes::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-finishalert-req")) {
            val res = LogHelper.gsonFromJson(FMWFinishAlertReq::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-lockdevice-rsp")) {
            val res = LogHelper.gsonFromJson(FMWLockDeviceRes::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-unlockdevice-rsp")) {
            val res = LogHelper.gsonFromJson(FMWUnlockDeviceRes::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-updateinfo-rsp")) {
            val res = LogHelper.gsonFromJson(FMWUpdateInfoRes::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-unlockdevice-req")) {
            val res = LogHelper.gsonFromJson(FMWUnlockDeviceReq::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-currentstate-rsp")) {
            val res = LogHelper.gsonFromJson(FMWCurrentStateRes::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else if (receivedString.contains("fmw-lockdevice-req")) {
            val res = LogHelper.gsonFromJson(FMWLockDeviceReq::class.java, receivedString)
            callBacks?.onMessageReceived(sourceNodeId, res!!)
        } else {
            FMWLogManager.e(TAG, "processData: unknown message")
        }
    }

    override fun onMessageReceived(msgEvent: MessageEvent) {
        if (msgEvent.path == "/w_apps_find_my_watch") {
            coroutineScope.launch {
                try {
                    // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                    processData(msgEvent.sourceNodeId, String(msgEvent.data))
                } catch (e: Exception) {
                    FMWLogManager.e(TAG, "onMessageReceived: problem occurs $e")
                    e.printStackTrace()
                }
            }
        } else {
            // Messages on other paths go to the base WearableListenerService handling and are
            // logged as errors.
            super.onMessageReceived(msgEvent)
            FMWLogManager.e(TAG, "onMessageReceived: path is different")
        }
    }

    fun getCoroutineScope(): CoroutineScope = this.coroutineScope

    /**
     * Overloads are resolved at compile time from the static type of the parsed object, so each
     * branch of processData reaches its matching method.
     */
    interface CallBacks {
        fun onMessageReceived(sourceNodeId: String, res: FMWUpdateInfoRes)
        fun onMessageReceived(sourceNodeId: String, res: FMWCurrentStateRes)
        fun onMessageReceived(sourceNodeId: String, req: FMWLockDeviceReq)
        fun onMessageReceived(sourceNodeId: String, res: FMWLockDeviceRes)
        fun onMessageReceived(sourceNodeId: String, res: FMWUnlockDeviceRes)
        fun onMessageReceived(sourceNodeId: String, req: FMWUnlockDeviceReq)
        fun onMessageReceived(sourceNodeId: String, res: FMWStartAlertRes)
        fun onMessageReceived(sourceNodeId: String, res: FMWStopAlertRes)
        fun onMessageReceived(sourceNodeId: String, req: FMWFinishAlertReq)
    }
}
