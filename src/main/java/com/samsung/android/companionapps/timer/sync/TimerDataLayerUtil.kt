/*
 * Sends timer messages from this device to connected wearable nodes over the Wearable message API,
 * and looks up nearby watches that advertise the timer capability. Each public send picks a
 * "/c_timer" path and goes through sendMessageToAll or sendMessageToOnlyNotificationEnabled. Both
 * first fetch the connected nodes asynchronously via getNodes, then send one message per node
 * inside that success callback, and the caller's listener fires once per successful send. The
 * notification-filtered route also rewrites the JSON message per node. Paths under "/w_timer" are
 * the ones coming back from the watch, matched in TimerSyncService.
 */
package com.samsung.android.companionapps.timer.sync

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.timer.model.TimerModel
import com.samsung.android.companionapps.timer.model.TimerNotificationSettings
import com.samsung.android.companionapps.timer.util.TImerConstants
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class TimerDataLayerUtil {
    companion object {
        private const val TAG = "C_TimerDataLayerUtil"

        /**
         * TimerSyncService compares the same string literal in onCapabilityChanged; changing one
         * without the other stops that check from matching.
         */
        const val WATCH_CAPABILITY: String = "/w_timer/capability"

        /**
         * Prefix of paths received from the watch; sends from this side use PATH_PREFIX_MOBILE
         * instead.
         */
        private const val PATH_PREFIX_WATCH = "/w_timer"

        const val PATH_MOBILE_FORWARD_TO_PHONE: String = "$PATH_PREFIX_WATCH/for_phone"

        const val PATH_WATCH_TIMER_RESTART: String = "$PATH_PREFIX_WATCH/restart"

        const val PATH_WATCH_TIMER_DISMISS: String = "$PATH_PREFIX_WATCH/dismiss"

        const val PATH_WATCH_ALARM_NOTIFICATION_SETTINGS_MAP = "$PATH_PREFIX_WATCH/noti_map"

        private const val PATH_PREFIX_MOBILE = "/c_timer"

        private const val PATH_MOBILE_FORWARD_TO_WATCH =
            "$PATH_PREFIX_MOBILE/for_watch"

        private const val PATH_MOBILE_TIMER_STARTED =
            "$PATH_PREFIX_MOBILE/started"

        private const val PATH_MOBILE_TIMER_MUTED =
            "$PATH_PREFIX_MOBILE/muted"

        private const val PATH_MOBILE_TIMER_STOPPED =
            "$PATH_PREFIX_MOBILE/stopped"

        /**
         * Seconds Tasks.await waits for the capability lookup before throwing, which the catch
         * turns into an empty result.
         */
        const val TASK_TIMEOUT = 30L

        /**
         * Blocks the calling thread on Tasks.await, so it has to run off the main thread. Only
         * reachable nodes with WATCH_CAPABILITY are queried, and the loop returns as soon as it
         * adds the first nearby one, so the list holds zero or one item.
         */
        fun getAllConnectedWatchesInfo(context: Context): ArrayList<TimerModel.WatchInfoItem> {
            val nodes = ArrayList<TimerModel.WatchInfoItem>()
            val capabilityClient = Wearable.getCapabilityClient(context)

            try {
                val pendingResult =
                    capabilityClient.getCapability(WATCH_CAPABILITY, CapabilityClient.FILTER_REACHABLE)
                val capabilityInfo = Tasks.await(pendingResult, TASK_TIMEOUT, TimeUnit.SECONDS)

                for (connectedNode in capabilityInfo.nodes) {
                    if (connectedNode.isNearby) {
                        // The node id goes through getBTAddress and then getAliasName; a null
                        // alias falls back to "Watch".
                        var deviceName: String? = SharedCommonUtils.getAliasName(
                            TimerNotificationSettings.getInstance().getBTAddress(connectedNode.id)
                        )

                        if (deviceName == null) {
                            deviceName = "Watch"
                        }

                        Log.i(TAG, "Device Name = $deviceName")
                        nodes.add(TimerModel.WatchInfoItem(connectedNode.id, deviceName, ""))
                        return nodes
                    }
                }
            } catch (e: Exception) {
                // A timeout, an interruption or a failed task all land here and leave the list
                // empty.
                Log.w(TAG, "getAllConnectedWatchesInfo exception ", e)
            }
            return nodes
        }

        /**
         * Goes to every connected node on the forward-to-watch path, with no per-node notification
         * check.
         */
        fun sendMessageAllForwardToWatch(
            context: Context,
            message: String,
            listener: OnSuccessListener<Int>
        ) {
            sendMessageToAll(context, PATH_MOBILE_FORWARD_TO_WATCH, message, listener)
        }

        @WorkerThread
        fun sendMessageAllTimerMuted(
            context: Context,
            message: String,
            listener: OnSuccessListener<Int>
        ) {
            sendMessageToAll(context, PATH_MOBILE_TIMER_MUTED, message, listener)
        }

        /**
         * The only send that skips nodes whose timer app setting is off, and the only one whose
         * message is rewritten per node.
         */
        @WorkerThread
        fun sendMessageAllTimerStarted(
            context: Context,
            message: String,
            listener: OnSuccessListener<Int>
        ) {
            sendMessageToOnlyNotificationEnabled(
                context,
                PATH_MOBILE_TIMER_STARTED,
                message,
                listener
            )
        }

        @WorkerThread
        fun sendMessageAllTimerStopped(
            context: Context,
            message: String,
            listener: OnSuccessListener<Int>
        ) {
            sendMessageToAll(context, PATH_MOBILE_TIMER_STOPPED, message, listener)
        }

        private fun sendMessageToAll(
            context: Context,
            path: String,
            message: String,
            listener: OnSuccessListener<Int>
        ) {
            Log.i(TAG, "sendMessageToAll path = $path data = $message")

            getNodes(
                context, OnSuccessListener<List<Node>> { nodes ->
                    sendMessageToAllNodes(context, path, message, listener, nodes)
                }
            )
        }

        private fun sendMessageToOnlyNotificationEnabled(
            context: Context,
            path: String,
            message: String,
            listener: OnSuccessListener<Int>
        ) {
            Log.d(TAG, "sendMessageToOnlyNotificationEnabled data = $message")
            // Fetched here on the caller's thread and captured by the callback, which reads it for
            // each node.
            val timerNotificationSettings = TimerNotificationSettings.getInstance()

            getNodes(
                context, OnSuccessListener<List<Node>> { nodes ->
                    sendMessageToOnlyNotificationEnabledNodes(
                        context,
                        timerNotificationSettings,
                        path,
                        message,
                        listener,
                        nodes
                    )
                }
            )
        }

        /**
         * Uses every connected node, not only those advertising WATCH_CAPABILITY. Only a success
         * listener is attached, so if the node query fails nothing is sent and the caller's
         * listener never runs; with no executor given, the callback runs on the main thread.
         */
        private fun getNodes(
            context: Context,
            listener: OnSuccessListener<List<Node>>
        ) {
            val nodeClient = Wearable.getNodeClient(context)
            nodeClient.connectedNodes
                .addOnSuccessListener(listener)
        }

        fun sendMessageToAllNodes(
            context: Context,
            path: String,
            message: String,
            listener: OnSuccessListener<Int>,
            allConnectedNodes: List<Node>
        ) {
            // An empty node list logs and returns without ever calling the listener.
            if (allConnectedNodes.isEmpty()) {
                Log.e(TAG, "No nodes found")
                return
            }

            val client = Wearable.getMessageClient(context)
            for (node in allConnectedNodes) {
                Log.d(TAG, "sendMessage to node = ${node.displayName} id = ${node.id}")
                // The listener gets the Int each successful sendMessage yields, once per node, so
                // with three nodes it can fire up to three times; failed sends are not reported to
                // it.
                client.sendMessage(node.id, path, message.toByteArray(Charsets.UTF_8))
                    .addOnSuccessListener(listener)
            }
        }

        private fun sendMessageToOnlyNotificationEnabledNodes(
            context: Context,
            settings: TimerNotificationSettings,
            path: String,
            message: String,
            listener: OnSuccessListener<Int>,
            allConnectedNodes: List<Node>
        ) {
            if (allConnectedNodes.isEmpty()) {
                Log.e(TAG, "No nodes found")
                return
            }

            val client = Wearable.getMessageClient(context)

            for (node in allConnectedNodes) {
                // Nodes for which getTimerAppEnable(id, true) is false are logged and skipped, and
                // the loop carries on with the rest.
                if (!settings.getTimerAppEnable(node.id, true)) {
                    Log.d(
                        TAG,
                        "don't sendMessage to node = " + node.displayName + " id = " + node.id + " notification off"
                    )
                } else {
                    Log.d(TAG, "sendMessage to node = " + node.displayName + " id = " + node.id)
                    val watchWearingState = settings.getWatchWearingState(node.id, true)
                    // The message must parse as a JSON object; it is parsed afresh for each node,
                    // so one node's wearing state never lands in another node's copy.
                    val jsonObject = JSONObject(message)
                    jsonObject.put(
                        TImerConstants.TimerIntentAction.Companion.WEARING_STATE,
                        watchWearingState
                    )
                    // Example: message {"currentTime":1000} gives CURRENT_TIME_OF_DEVICE 1000 and,
                    // since completedTimers is absent, COMPLETED_TIMERS 1.
                    jsonObject.put(
                        TImerConstants.TimerIntentAction.Companion.CURRENT_TIME_OF_DEVICE,
                        getAlertStartedTime(message)
                    )
                    jsonObject.put(
                        TImerConstants.TimerIntentAction.Companion.COMPLETED_TIMERS,
                        getCompletedTimers(message)
                    )
                    val modifiedMessage = jsonObject.toString()
                    client.sendMessage(
                        node.id,
                        path,
                        modifiedMessage.toByteArray(Charsets.UTF_8)
                    )
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
                }
            }
        }

        /**
         * Reads the "currentTime" long from the message; a missing or non-numeric value, or text
         * that isn't a JSON object, falls back to the current wall-clock time in milliseconds.
         */
        private fun getAlertStartedTime(message: String): Long {
            var alertStartedTime: Long
            try {
                val jsonObject = JSONObject(message)
                alertStartedTime =
                    jsonObject.getLong("currentTime")
                Log.d(TAG, "getCurrentTime =$alertStartedTime")
            } catch (e: Exception) {
                Log.e(TAG, "Exception =$e")
                alertStartedTime = System.currentTimeMillis()
            }
            return alertStartedTime
        }

        /**
         * Reads "completedTimers" the same way, defaulting to 1 on any failure, so a message
         * without the field still reports one completed timer.
         */
        private fun getCompletedTimers(message: String): Int {
            var count: Int
            try {
                val jsonObject = JSONObject(message)
                count =
                    jsonObject.getInt("completedTimers")
                Log.i(TAG, "completedTimers = $count")
            } catch (e: Exception) {
                Log.w(TAG, "Exception =", e)
                count = 1
            }
            return count
        }
    }
}
