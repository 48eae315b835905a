/*
 * Receives messages and data-layer changes from a paired wearable through the Wearable listener
 * service. Messages on the self-diagnostics path are passed to every Handler registered through
 * the companion object as Android Message objects. Each carries the raw JSON under the "json"
 * bundle key and a what code chosen from its msgId. Changed data items on the watch-setting path
 * store the install status of the watch self-diagnostics app and then remove the install
 * notification. Listeners live in one copy-on-write list shared by all instances, so publishing
 * iterates over a snapshot while others add or remove handlers.
 */
package com.samsung.android.companionservice.selfdiagnostics.wearable

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.linker.SelfDiagnosticsCompanionLinker
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog
import com.samsung.android.companionservice.selfdiagnostics.utils.SelfDiagnosticsUtil
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class SDMessageReceiverService : WearableListenerService() {

    override fun onMessageReceived(msgEvent: MessageEvent) {
        SDLog.enter(TAG, "onMessageReceived")

        // Only this exact path is published; every other path falls through to the superclass
        // handler.
        if (msgEvent.path == "/watch_self_diagnostics") {
            publishResponseMessage(msgEvent)

        } else {
            SDLog.i(TAG, "onMessageReceived", "MessageEvent is not handled")
            super.onMessageReceived(msgEvent)
        }
    }

    private fun publishResponseMessage(msgEvent: MessageEvent) {
        SDLog.i(TAG, "publishResponseMessage", "received wearable json: ${String(msgEvent.data)}")
        // With no listeners nothing happens and the payload is never parsed. Each listener gets
        // its own Message and Bundle, and handleMessage is called directly on this thread rather
        // than posted to the Handler's queue. A payload that is not a JSON object makes
        // getMessageType throw, and that is not caught here.
        for (listener in messageListeners) {
            val message = Message.obtain(null, getMessageType(String(msgEvent.data)))
            val bundle = Bundle()
            bundle.putString("json", String(msgEvent.data))
            message.data = bundle
            SDLog.i(TAG, "publishResponseMessage", "publishing wearable message to listener ")
            listener.handleMessage(message)
        }
    }

    // Notification create/cancel messages get their own message type
    private fun getMessageType(data: String): Int {
        // For example {"msgId":"notificationCancel"} yields 3004, while {"msgId":"status"} or JSON
        // with no msgId yields 3002.
        val json = JSONObject(data)
        if (json.has("msgId")) {
            val message = json.getString("msgId")
            when (message) {
                "notificationCreate", "notificationCancel" -> return 3004
            }
        }
        return 3002
    }

    override fun onDataChanged(dataEvent: DataEventBuffer) {
        SDLog.enter(TAG, "onDataChanged")
        dataEvent.forEach {
            // Only TYPE_CHANGED events are handled; deleted items are skipped.
            if (it.type == DataEvent.TYPE_CHANGED) {
                handleDataItem(it.dataItem)
            }
        }
        super.onDataChanged(dataEvent)
    }

    private fun handleDataItem(dataItem: DataItem) {
        SDLog.enter(TAG, "handleDataItem")
        val dataMapItem =
            try {
                DataMapItem.fromDataItem(dataItem)
            } catch (e: Exception) {
                SDLog.i(TAG, "handleDataItem", "Exception occurred during parse of data item")
                return
            }
        val dataMap = dataMapItem.dataMap
        try {
            when (dataItem.uri.path) {
                "/w_module_sec_watch_setting/apps/selfdiagnostics" -> {
                    SDLog.i(
                        TAG,
                        "handleDataItem",
                        "SD_WATCH_SETTING_DATA_ITEM_PATH"
                    )
                    // The stored status is written only when the key is present; without it the
                    // saved value stays unchanged.
                    if (dataMap.containsKey("booleanIsInstalled")) {
                        SDLog.i(
                            TAG,
                            "handleDataItem",
                            "dataMap contains key SD_WATCH_APP_INSTALLATION_STATUS_DATA_ITEM_KEY"
                        )
                        val isSDAppInstalled =
                            dataMap.getBoolean("booleanIsInstalled", false)

                        SDLog.i(TAG, "handleDataItem", "isSDAppInstalled: $isSDAppInstalled")
                        SelfDiagnosticsUtil.saveWatchSDAppInstallationStatus(isSDAppInstalled)

                        // The notification is removed after saving, whether the received value was
                        // true or false.
                        SelfDiagnosticsCompanionLinker.removeSDInstallNotification()
                    }
                }
            }
        } catch (e: Exception) {
            SDLog.i(TAG, "handleDataItem", "Exception occurred during parse of data item")
        }
    }

    companion object {
        internal val TAG = "[SDMessageReceiverService]"
        internal val messageListeners: MutableList<Handler> = CopyOnWriteArrayList()

        /**
         * CopyOnWriteArrayList.add always returns true and allows duplicates, so a handler added
         * twice receives each message twice.
         */
        fun addListener(listener: Handler): Boolean {
            return messageListeners.add(listener)
        }

        /**
         * Removes one occurrence and returns false if the handler was not registered.
         */
        fun removeListener(listener: Handler): Boolean {
            return messageListeners.remove(listener)
        }
    }
}
