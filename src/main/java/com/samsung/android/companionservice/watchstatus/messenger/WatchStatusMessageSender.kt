/*
 * Sends status data from the phone to a paired watch through the Wearable Data Layer in two ways:
 * one-off messages on MessageClient and rewrites of existing data items on DataClient. The message
 * paths serialize a message object with Gson, log a masked copy and send the JSON bytes to one
 * node id. The data item paths first read the item at a wear URI for the peer, then put back a
 * copy with new fields. All outcomes arrive through Play Services Task listeners that route to the
 * companion object's static handlers, so callers get no success or failure value. Both suspend
 * senders run on Dispatchers.IO.
 */
package com.samsung.android.companionservice.watchstatus.messenger

import com.google.android.gms.tasks.Task
import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.companionservice.watchstatus.WatchStatusUtility
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WatchStatusMessageSender(val context: Context) {
    /**
     * Both clients are built once from the constructor's context and shared by every send; the
     * fetch callbacks reach dataClient through their sender argument rather than this.
     */
    private var dataClient: DataClient = Wearable.getDataClient(context)
    private var messageClient: MessageClient = Wearable.getMessageClient(context)

    suspend fun sendMessage() = withContext(Dispatchers.IO) {
        try {
            // With no watch linked, watch is null, watch?.peerId is null, and toString() turns
            // that into the text "null", which is then used as the node id.
            val watch: Watch? = WatchStatusCompanionLinker.getConnectedWatch()
            val connectedNodeId = watch?.peerId.toString()
            val messageObj = StatusExchangeMessage(context)
            messageObj.setDeviceNodeID(connectedNodeId)
            // The Gson string is what is sent. The JSONObject parsed from it below serves only the
            // masked log line, yet a parse failure there still stops the send by jumping to the
            // catch.
            var jsonStringMessage = Gson().toJson(messageObj)
            WSTSLog.LI(TAG,"sendMessage()","Node from Current Watch PeerId(): $connectedNodeId",connectedNodeId)
            WSTSLog.LI(TAG,"sendMessage()","Message Path: ${StatusExchangeMessage.MESSAGE_PATH}")
            var jsonObjectMessage = JSONObject(jsonStringMessage)
            WSTSLog.LI(TAG,"sendMessage()",WatchStatusUtility.getMaskedJsonString(TAG, jsonObjectMessage))
            // toByteArray() encodes as UTF-8. The call only queues the send and returns a Task, so
            // the "sent" log below means queued, not delivered. With no executor given, the
            // listeners run on the main thread.
            messageClient.sendMessage(connectedNodeId, StatusExchangeMessage.MESSAGE_PATH, jsonStringMessage.toByteArray()).apply {
                addOnSuccessListener { onSendSuccess("sendMessage()") }
                addOnCanceledListener { onSendCanceled("sendMessage()") }
                // The complete listener fires after success, failure or cancel alike, so each
                // outcome is logged twice.
                addOnCompleteListener { onSendComplete("sendMessage()", it) }
                addOnFailureListener { onSendFailure("sendMessage()", it) }
            }
            WSTSLog.LI(TAG,"sendMessage()","JSON message is sent")
        } catch (e: Exception) {
            // Only errors thrown while building or queuing the message land here; a send that
            // fails later reaches onSendFailure instead.
            WSTSLog.LI(TAG,"sendMessage()","error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * The target node comes from the caller, not from the linked watch.
     */
    suspend fun sendActiveInfoMessage(nodeId: String, msgEvent: Int) = withContext(Dispatchers.IO) {
        // Unlike in sendMessage, the message object and its Gson string are built outside the try,
        // so an exception from them propagates to the caller of this suspend function.
        val messageObj = ActiveInfoMessage(context,msgEvent)
        var jsonStringMessage = Gson().toJson(messageObj)
        WSTSLog.LI(TAG,"sendActiveInfoMessage()","NodeId: $nodeId, MsgEvent: $msgEvent",nodeId)
        WSTSLog.LI(TAG,"sendActiveInfoMessage()","Message Path: ${ActiveInfoMessage.MESSAGE_PATH}")
        try {
            var jsonObjectMessage = JSONObject(jsonStringMessage)
            WSTSLog.LI(TAG,"sendActiveInfoMessage()",WatchStatusUtility.getMaskedJsonString(TAG, jsonObjectMessage))
            messageClient.sendMessage(nodeId, ActiveInfoMessage.MESSAGE_PATH, jsonStringMessage.toByteArray()).apply {
                addOnSuccessListener { onSendSuccess("sendActiveInfoMessage()") }
                addOnCanceledListener { onSendCanceled("sendActiveInfoMessage()") }
                addOnCompleteListener { onSendComplete("sendActiveInfoMessage()", it) }
                addOnFailureListener { onSendFailure("sendActiveInfoMessage()", it) }
            }
            WSTSLog.LI(TAG,"sendActiveInfoMessage()","JSON message is sent")
        } catch (e: Exception) {
            WSTSLog.LI(TAG,"sendActiveInfoMessage()","Error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    private fun onWatchNameFetched(
        watchAliasName: String,
        sender: WatchStatusMessageSender,
        uri: Uri?,
        dataItem: DataItem?
    ) {
        // A successful read may carry no item. That case only logs and writes nothing, so the name
        // is written only when the item already exists at the URI.
        if (dataItem != null) {
            try {
                // The put request takes over the stored item's URI and data map, so only the keys
                // set here change and every other field in the item is kept.
                val dataMapRequestBuilder = PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(dataItem))
                val dataMap = dataMapRequestBuilder.dataMap
                dataMap.putString(WatchNameExchangeMessage.WATCH_SETTING_DATA_ITEM_KEY_STRING_NAME, watchAliasName)
                dataMap.putString("from", "phone")
                // setUrgent asks the Data Layer to sync this put without its usual batching delay.
                dataMapRequestBuilder.setUrgent()
                WSTSLog.LI(TAG,"sendWatchName()","Sending ... $dataMap")

                // Putting at the same URI replaces the existing item. The success listener runs on
                // the main thread by default, and the failure listener is pinned there explicitly.
                val putTask = sender.dataClient.putDataItem(dataMapRequestBuilder.asPutDataRequest())
                putTask.addOnSuccessListener { onWatchNameSent(it) }
                putTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { onWatchNameSendFailed(it) }

            } catch (e: Exception) {
                WSTSLog.LI(TAG,"sendWatchName()","error inside ${e.localizedMessage}")
                e.printStackTrace()
            }
        } else {
            WSTSLog.LI(TAG,"sendWatchName()","Data item not found $uri")
        }
    }

    fun sendWatchName(peerId: String, watchAliasName : String) {
        try {
            val uri = Uri.Builder().scheme("wear").authority(peerId)
                .path(WatchNameExchangeMessage.WATCH_SETTING_DATA_ITEM_PATH_WATCH_SETTING_INFO_WATCH_NAME).build()
            val task = dataClient.getDataItem(uri)
            // this is passed as sender, so the fetch callback writes through this instance's
            // dataClient.
            task.addOnSuccessListener { onWatchNameFetched(watchAliasName, this, uri, it) }
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { onWatchNameItemMissing(uri, it) }
        } catch (e: Exception) {
            WSTSLog.LI(TAG,"sendWatchName()","error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }




    /**
     * Follows the same read, copy and write sequence as sendWatchName, but sets the diagnostic
     * reporting flag instead of the name.
     */
    fun setReportDiagnosticData(peerId: String, value : Boolean) {
        try {
            val uri = Uri.Builder().scheme("wear").authority(peerId)
                .path(ReportDiagnosticExchangeMessage.REPORT_DIAGNOSTIC_PATH).build()
            val task = dataClient.getDataItem(uri)
            task.addOnSuccessListener { onReportDataFetched(value, this, uri, it) }
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { onReportItemMissing(uri, it) }
        } catch (e: Exception) {
            WSTSLog.LI(TAG,"setReportDiagnosticData()","error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    private fun onReportDataFetched(
        value: Boolean,
        sender: WatchStatusMessageSender,
        uri: Uri?,
        dataItem: DataItem?
    ) {
        if (dataItem != null) {
            try {
                val dataMapRequestBuilder = PutDataMapRequest.createFromDataMapItem(DataMapItem.fromDataItem(dataItem))
                val dataMap = dataMapRequestBuilder.dataMap
                dataMap.putBoolean(ReportDiagnosticExchangeMessage.REPORT_DIAGNOSTIC_ON_KEY, value)
                dataMap.putString("from", "phone")
                // The current time makes every put differ from the stored copy, so the Data Layer
                // treats a repeated identical flag as a change too.
                dataMap.putLong("time", System.currentTimeMillis())

                dataMapRequestBuilder.setUrgent()

                WSTSLog.LI(TAG,"setReportDiagnosticData()","Sending ... $dataMap")

                val putTask = sender.dataClient.putDataItem(dataMapRequestBuilder.asPutDataRequest())

                putTask.addOnSuccessListener { onReportDataSent(it) }
                putTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) { onReportSendFailed(it) }

            } catch (e: Exception) {
                WSTSLog.LI(TAG,"setReportDiagnosticData()","error inside ${e.localizedMessage}")
                e.printStackTrace()
            }
        } else {
            WSTSLog.LI(TAG,"setReportDiagnosticData()","Data item not found $uri")
        }
    }




    /*
     * The send and data item listeners, callable from the Java listener classes
     * (MessageTaskListener, MessageSuccessListener, MessageFailureListener, MessageResultMapper).
     * Each only logs under the name of the call it belongs to, or hands the result on.
     */
    companion object {
        /** The report item was read (QuickLaunchSenderCallback): its copy is sent back with the flag. */
        @JvmStatic
        fun onReportDataFetched(value: Boolean, sender: WatchStatusMessageSender, uri: Uri?, dataItem: DataItem?): Any {
            // Delegates to the private instance method of the same name; returning Unit as Any
            // lets a caller treat it as a function with a result.
            sender.onReportDataFetched(value, sender, uri, dataItem)
            return Unit
        }

        private const val TAG: String = "WatchStatusMessageSender"

        @JvmStatic
        fun onSendSuccess(method: String) {
            WSTSLog.LI(TAG, method, "addOnSuccessListener() called")
        }

        @JvmStatic
        fun onSendCanceled(method: String) {
            WSTSLog.LI(TAG, method, "addOnCanceledListener() called")
        }

        @JvmStatic
        fun onSendComplete(method: String, task: Task<*>) {
            // The task is ignored, so its success or failure is not recorded here.
            WSTSLog.LI(TAG, method, "addOnCompleteListener() called")
        }

        @JvmStatic
        fun onSendFailure(method: String, e: Exception) {
            // The exception is not logged, only the fact that the listener ran.
            WSTSLog.LI(TAG, method, "addOnFailureListener() called")
        }

        @JvmStatic
        fun onMessageSent(method: String, requestId: Int?): Any {
            // requestId is ignored; this only repeats the success log under the given method name.
            onSendSuccess(method)
            return Unit
        }

        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, result: Any?) {
            // The callback's return value is dropped.
            callback(result)
        }

        @JvmStatic
        fun onWatchNameSendFailure(e: Exception) = onWatchNameSendFailed(e)

        @JvmStatic
        fun onReportSendFailure(e: Exception) = onReportSendFailed(e)

        @JvmStatic
        fun onWatchNameSent(dataItem: DataItem?): Any {
            // The written item is ignored; only the success is logged.
            WSTSLog.LI(TAG,"sendWatchName()", "Sent data success!")
            return Unit
        }

        @JvmStatic
        fun onWatchNameSendFailed(e: Exception) {
            WSTSLog.LI(TAG,"sendWatchName()", "Send data failed!")
        }

        @JvmStatic
        fun onWatchNameItemMissing(uri: Uri?, e: Exception) {
            // Reached only when the read task itself fails. The exception is not logged, only the
            // URI.
            WSTSLog.LI(TAG,"sendWatchName()", "Data item not found $uri")
        }

        @JvmStatic
        fun onReportDataSent(dataItem: DataItem?): Any {
            WSTSLog.LI(TAG,"setReportDiagnosticData()", "Sent data success!")
            return Unit
        }

        @JvmStatic
        fun onReportSendFailed(e: Exception) {
            // Runs on the main thread, as the failure listener in onReportDataFetched is
            // registered with TaskExecutors.MAIN_THREAD.
            WSTSLog.LI(TAG,"setReportDiagnosticData()", "Send data failed!")
        }

        @JvmStatic
        fun onReportItemMissing(uri: Uri?, e: Exception) {
            WSTSLog.LI(TAG,"setReportDiagnosticData()", "Data item not found $uri")
        }
    }
}
