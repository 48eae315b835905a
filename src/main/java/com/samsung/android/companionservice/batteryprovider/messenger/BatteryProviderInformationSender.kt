/*
 * Turns battery data into JSON messages and pushes them to a paired wearable node through the
 * Wearable MessageClient. Each of the three send methods switches to the IO dispatcher and wraps
 * its input in a message object. It then serializes that object with Gson and sends the bytes to
 * the given node on the companion's shared message path. The returned Task is handed back at once
 * rather than awaited, and its listeners only log the outcome. The companion object holds static
 * logging and callback helpers that take a sender so they can reuse its tag.
 */
package com.samsung.android.companionservice.batteryprovider.messenger

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.google.android.gms.tasks.Task
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.batteryprovider.BPLog
import com.samsung.android.companionservice.batteryprovider.models.BatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.DeviceBatteryInfo
import com.samsung.android.companionservice.service.BatteryProviderCompanion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The message client is taken once from the context at construction and shared by every send on
 * this instance.
 */
class BatteryProviderInformationSender(private val mContext: Context) {
    /**
     * The trailing space is part of the tag text, and the companion helpers read this same value
     * through sender.TAG.
     */
    private val TAG = "BatteryProviderInformationSender "
    private var messageClient = Wearable.getMessageClient(mContext)

    /**
     * Answers a get request. The withContext result is the Task when sending starts and Unit when
     * building or sending throws, so the inferred return type is Any and callers must check it.
     * The send itself is never awaited.
     */
    suspend fun sendBatteryGetInfo(nodeId: String, data: BatteryInfo) = withContext(Dispatchers.IO) {
        BPLog.LI(TAG, "sendBatteryGetInfo()", "sending message to $nodeId", nodeId)
        try {
            // Uses the GET_RESPONSE id plus all six BatteryInfo fields in constructor order.
            // sendActiveBudsChange builds the same message with only the id changed.
            val getResponse = BatteryProviderGetInfoMessage(
                BatteryProviderGetInfoMessageId.GET_RESPONSE,
                data.mobileBattery,
                data.mobileChargingState,
                data.lastActivatedBud,
                data.lastActivatedRing,
                data.budsConnectionList,
                data.ringBatteryInfo
            )
            // A new Gson is created per call, and the message class's field names become the JSON
            // keys in the payload.
            val json = Gson().toJson(getResponse)
            // Logs the whole payload, battery levels included, on every send.
            BPLog.LI(TAG, "sendBatteryGetInfo()", "message ${json}")
            // sendMessage returns at once with a pending Task, and toByteArray encodes the JSON as
            // UTF-8. A delivery failure shows up later in the failure listener, not in the catch
            // below.
            val sendTask = messageClient.sendMessage(
                nodeId,
                BatteryProviderCompanion.MSG_PATH,
                json.toByteArray()
            )
            sendTask.addOnSuccessListener {
                BPLog.LI(TAG, "sendBatteryGetInfo()", "sendMessageTask.addOnSuccessListener() called")
            }
            sendTask.addOnCompleteListener {
                BPLog.LI(TAG, "sendBatteryGetInfo()", "sendMessageTask.addOnCompleteListener() called")
            }
            sendTask.addOnCanceledListener {
                BPLog.LI(TAG, "sendBatteryGetInfo()", "sendMessageTask.addOnCanceledListener() called")
            }
            // Only the failure listener is bound to an explicit main-thread executor. Like the
            // others it just logs, so a failed message is not retried here.
            sendTask.addOnFailureListener(
                TaskExecutors.MAIN_THREAD,
                OnFailureListener {
                    BPLog.LI(TAG, "sendBatteryGetInfo()", "sendMessageTask.addOnFailureListener() called")
                }
            )
            // This is the last expression of the try, so the Task becomes the coroutine's result.
            sendTask
        } catch (e: Exception) {
            // Catches only errors thrown synchronously, such as from serialization or the client
            // call. The method then yields Unit instead of a Task.
            MessageLog.logBatteryProvider("sendMessage: called error ", e.localizedMessage,
                BPLog, TAG, "sendBatteryGetInfo()")
            e.printStackTrace()
        }
    }

    /**
     * Pushes a change for one device. Unlike the other two sends, it carries a single
     * DeviceBatteryInfo rather than the whole BatteryInfo snapshot. Listener and error handling
     * match sendBatteryGetInfo.
     */
    suspend fun sendBatteryChangeInfo(nodeId: String, batteryInfo: DeviceBatteryInfo) = withContext(Dispatchers.IO) {
        BPLog.LI(TAG, "sendBatteryChangeInfo()", "sending message to $nodeId", nodeId)
        try {
            val changeIndication = BatteryProviderChangeIndicationMessage(batteryInfo)
            val json = Gson().toJson(changeIndication)
            BPLog.LI(TAG, "sendBatteryChangeInfo()", "message ${json}")
            val sendTask = messageClient.sendMessage(
                nodeId,
                BatteryProviderCompanion.MSG_PATH,
                json.toByteArray()
            )
            sendTask.addOnSuccessListener {
                BPLog.LI(TAG, "sendBatteryChangeInfo()", "sendMessageTask.addOnSuccessListener() called")
            }
            sendTask.addOnCompleteListener {
                BPLog.LI(TAG, "sendBatteryChangeInfo()", "sendMessageTask.addOnCompleteListener() called")
            }
            sendTask.addOnCanceledListener {
                BPLog.LI(TAG, "sendBatteryChangeInfo()", "sendMessageTask.addOnCanceledListener() called")
            }
            sendTask.addOnFailureListener(
                TaskExecutors.MAIN_THREAD,
                OnFailureListener {
                    BPLog.LI(TAG, "sendBatteryChangeInfo()", "sendMessageTask.addOnFailureListener() called")
                }
            )
            sendTask
        } catch (e: Exception) {
            MessageLog.logBatteryProvider("sendMessage: called error ", e.localizedMessage,
                BPLog, TAG, "sendBatteryChangeInfo()")
            e.printStackTrace()
        }
    }

    /**
     * Signals an active-buds change by sending the full snapshot tagged ACTIVE_BUDS_CHANGED, so
     * the payload has the same shape as the get response.
     */
    suspend fun sendActiveBudsChange(nodeId: String, data: BatteryInfo) = withContext(Dispatchers.IO)  {
        BPLog.LI(TAG, "sendActiveBudsChange()", "sending message to $nodeId", nodeId)
        try {

            val budsActiveInfoChangeInfo = BatteryProviderGetInfoMessage(
                BatteryProviderGetInfoMessageId.ACTIVE_BUDS_CHANGED,
                data.mobileBattery,
                data.mobileChargingState,
                data.lastActivatedBud,
                data.lastActivatedRing,
                data.budsConnectionList,
                data.ringBatteryInfo
            )
            val json = Gson().toJson(budsActiveInfoChangeInfo)
            BPLog.LI(TAG, "sendActiveBudsChange()", "message ${json}")
            val sendTask = messageClient.sendMessage(
                nodeId,
                BatteryProviderCompanion.MSG_PATH,
                json.toByteArray()
            )
            sendTask.addOnSuccessListener {
                BPLog.LI(TAG, "sendActiveBudsChange()", "sendMessageTask.addOnSuccessListener() called")
            }
            sendTask.addOnCompleteListener {
                BPLog.LI(TAG, "sendActiveBudsChange()", "sendMessageTask.addOnCompleteListener() called")
            }
            sendTask.addOnCanceledListener {
                BPLog.LI(TAG, "sendActiveBudsChange()", "sendMessageTask.addOnCanceledListener() called")
            }
            sendTask.addOnFailureListener(
                TaskExecutors.MAIN_THREAD,
                OnFailureListener {
                    BPLog.LI(TAG, "sendActiveBudsChange()", "sendMessageTask.addOnFailureListener() called")
                }
            )
            sendTask
        } catch (e: Exception) {
            MessageLog.logBatteryProvider("sendMessage: called error ", e.localizedMessage,
                BPLog, TAG, "sendActiveBudsChange()")
            e.printStackTrace()
        }
    }

    /*
     * The listeners of the sends (BatteryTaskListener, BatteryProviderFunction,
     * BatterySuccessListener): each only logs, under the name of the send it belongs to.
     */
    companion object {
        /**
         * These static helpers write the same log lines as the inline listeners. Each takes the
         * sender only to reach its private TAG and the method name to log under.
         */
        @JvmStatic
        fun logSendSuccess(sender: BatteryProviderInformationSender, method: String, requestId: Int?): Any {
            BPLog.LI(sender.TAG, method, "sendMessageTask.addOnSuccessListener() called")
            return Unit
        }

        @JvmStatic
        fun logSendComplete(sender: BatteryProviderInformationSender, method: String, task: Task<*>) {
            BPLog.LI(sender.TAG, method, "sendMessageTask.addOnCompleteListener() called")
        }

        @JvmStatic
        fun logSendCanceled(sender: BatteryProviderInformationSender, method: String) {
            BPLog.LI(sender.TAG, method, "sendMessageTask.addOnCanceledListener() called")
        }

        @JvmStatic
        fun logSendFailure(sender: BatteryProviderInformationSender, method: String, e: Exception) {
            BPLog.LI(sender.TAG, method, "sendMessageTask.addOnFailureListener() called")
        }

        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }
    }
}
