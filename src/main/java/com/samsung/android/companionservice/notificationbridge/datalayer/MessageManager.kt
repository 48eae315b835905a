/*
 * Sends envelopes to the connected watch over the Wearable MessageClient and reacts to app events
 * posted on the default EventBus. It registers itself on construction, and deInit unregisters it.
 * The watch feature exchange handler is the one place that sends to an explicit node id. A send
 * that queues without throwing records that node, and the other handlers then send to it through
 * the one-argument sendMessage. Send results arrive asynchronously through task listeners, which
 * only log.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

import android.content.Context

import com.google.android.gms.tasks.h
import com.google.android.gms.wearable.MessageOptions
import com.google.android.gms.wearable.sendMessage
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.notificationbridge.event.phone.KnoxUserPolicyChangeEvent
import com.samsung.android.companionservice.notificationbridge.event.phone.PhoneStatusInfoEvent
import com.samsung.android.companionservice.notificationbridge.event.phone.SendIntentNotificationEvent
import com.samsung.android.companionservice.notificationbridge.event.phone.SendShowOnlyOnWatchNotification
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchFeatureExchangeEvent
import com.samsung.android.companionservice.notificationbridge.log.NBLog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MessageManager(val context: Context) {
    private val TAG = "MessageManager"
    /**
     * Both send methods use this single path, so the kind of message is carried only in the
     * envelope's msgId.
     */
    private val PATH = "/wcs_extension/sysui/notification/bridge"
    /**
     * Set only after an explicit-node send queues without throwing. Until then the one-argument
     * sendMessage returns false.
     */
    private var connectedNodeId: String? = null
    /**
     * Starts false, so a first event reporting inactive is dropped as unchanged, while the first
     * active event is sent.
     */
    private var lastPhoneActiveStatus: Boolean = false
    /**
     * Passed only by sendPriorityMessage; the plain send calls the overload without options.
     */
    private val priorityOption = MessageOptions(1)

    init {
        NBLog.enter(TAG, "init")
        // Registration runs after the property initializers above, so a handler delivered right
        // away sees them set. Until deInit runs, the bus keeps a reference to this instance and
        // keeps delivering events.
        EventBus.getDefault().register(this)
    }

    /**
     * Returns false without sending when no node has been recorded yet.
     */
    fun sendMessage(message: JSONObject, isPriorityHigh: Boolean = false): Boolean {
        val nodeId = connectedNodeId ?: return false
        // Only the phone status handler passes true, so it alone uses the priority send.
        return if(isPriorityHigh) sendPriorityMessage(nodeId, message)
        else sendMessage(nodeId, message)
    }

    fun sendMessage(nodeId: String, message: JSONObject): Boolean {
        return try {
            NBLog.d(TAG, "sendMessage", message.toString())

            // The payload is the JSON text encoded by Kotlin's toByteArray, which defaults to
            // UTF-8. Returning true below means the task was created and the listeners attached,
            // not that the watch received the message.
            Wearable.getMessageClient(context).sendMessage(nodeId, PATH, message.toString().toByteArray())
                .addOnSuccessListener { onSendSuccess(this, it) }
                .addOnCompleteListener { NBLog.p(TAG, "onCompleteListener", "Success: $it") }
                .addOnCanceledListener(MessageManagerCallback(this, 1))
                .addOnFailureListener(MessageManagerCallback(this, 2))

            // The node is recorded only after the call above returns. If that call throws, the
            // catch returns false and the previously recorded node stays.
            connectedNodeId = nodeId
            true
        } catch (exception: Exception) {
            NBLog.e(TAG, "Task failed: $exception")
            false
        }
    }

    fun sendPriorityMessage(nodeId: String, message: JSONObject): Boolean {
        return try {
            NBLog.d(TAG, "sendPriorityMessage", message.toString())

            // Same steps as sendMessage(nodeId, message), except for priorityOption and the
            // success handler it logs through.
            Wearable.getMessageClient(context).sendMessage(nodeId, PATH, message.toString().toByteArray(), priorityOption)
                .addOnSuccessListener { onSendPrioritySuccess(this, it) }
                .addOnCompleteListener { NBLog.p(TAG, "onCompleteListener", "Success: $it") }
                .addOnCanceledListener(MessageManagerCallback(this, 3))
                .addOnFailureListener(MessageManagerCallback(this, 3))

            connectedNodeId = nodeId
            true
        } catch (exception: Exception) {
            NBLog.e(TAG, "Task failed: $exception")
            false
        }
    }

    fun deInit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * BACKGROUND mode keeps these handlers, which build JSON and start sends, off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onKnoxUserPolicyChangeEvent(event:KnoxUserPolicyChangeEvent) {
        NBLog.d(TAG, "onKnoxUserPolicyChangeEvent", "user:${event.userId} - ${event.isPolicyEnable}")
        sendMessage(MessageBuilder.buildUserPrivacyInfo(event.userId, event.isPolicyEnable))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onPhoneStatusInfoEvent(event: PhoneStatusInfoEvent) {
        // Only a change of state is sent. For example, events false, true, true, false send true
        // and then false. The new state is stored before sending, so if no node is recorded yet
        // the change is lost and not retried.
        if(event.isActive == lastPhoneActiveStatus) return

        lastPhoneActiveStatus = event.isActive
        NBLog.d(TAG, "PhoneStatusInfoEvent", "isActive - " + event.isActive)
        sendMessage(MessageBuilder.buildPhoneStatusInfo(event.isActive), true)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSendIntentNotificationEvent(event: SendIntentNotificationEvent) {
        // getStringExtra gives null for a missing extra, which makes buildIntentNotification fall
        // back to empty strings.
        NBLog.d(TAG, "onSendIntentNotificationEvent", "intent:" + event.intent.action)
        sendMessage(
            MessageBuilder.buildIntentNotification(
            event.intent.getStringExtra("package_name"),
            event.intent.getStringExtra("title"),
            event.intent.getStringExtra("body")))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSendShowOnlyOnWatchNotification(event: SendShowOnlyOnWatchNotification) {
        NBLog.d(TAG, "onSendShowOnlyOnWatchNotification", event.toString())
        sendMessage(MessageBuilder.buildOnlyShowOnWatchNotification(event))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWatchFeatureExchangeEvent(event: WatchFeatureExchangeEvent) {
        NBLog.d(TAG, "onWatchFeatureExchangeEvent", event.nodeId)
        // This is the only handler that names a node, so it sets connectedNodeId for every later
        // one-argument send.
        sendMessage(event.nodeId, MessageBuilder.buildFeatureExchangeMessage(event.msgType, event.isDebugMode))
    }

    /**
     * The send listeners' steps, which MessageManagerCallback and MessageManagerInvoker hand on
     * to: the plain send's and the priority send's log the same lines.
     */
    companion object {
        /** A send result handed to its function (ResultDispatcher code 13). */
        @JvmStatic
        fun invokeSendListener(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /** A priority send result handed to its function (ResultDispatcher code 14). */
        @JvmStatic
        fun invokePriorityListener(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        /**
         * Returns Unit typed as Any, so the result fits a function type returning Any?.
         */
        @JvmStatic
        fun onSendSuccess(manager: MessageManager, result: Int?): Any {
            NBLog.d(manager.TAG, "OnSuccessListener", "Success: $result")
            return Unit
        }

        @JvmStatic
        fun onSendPrioritySuccess(manager: MessageManager, result: Int?): Any = onSendSuccess(manager, result)

        @JvmStatic
        fun onSendComplete(manager: MessageManager, task: h<*>) {
            // Logs the same line as the inline complete listener attached in the send methods.
            NBLog.p(manager.TAG, "onCompleteListener", "Success: $task")
        }

        @JvmStatic
        fun onSendPriorityComplete(manager: MessageManager, task: h<*>) = onSendComplete(manager, task)

        @JvmStatic
        fun onSendCanceled(manager: MessageManager) {
            NBLog.w(manager.TAG, "onCanceledListener")
        }

        @JvmStatic
        fun onSendPriorityCanceled(manager: MessageManager) = onSendCanceled(manager)

        @JvmStatic
        fun onSendFailure(manager: MessageManager, exception: Exception) {
            NBLog.d(manager.TAG, "OnFailureListener", "Error: ${exception.message}")
        }

        @JvmStatic
        fun onSendPriorityFailure(manager: MessageManager, exception: Exception) = onSendFailure(manager, exception)
    }
}
