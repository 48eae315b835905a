/*
 * Sends world clock state from the phone to paired nodes by two Wearable routes. Data-item updates
 * each build a PutDataMapRequest under a /c_worldclock path with a msg_id, and pass it to
 * sendMessage, which puts it on the DataClient as urgent. The two sendMessageAllForward methods
 * instead go through sendMessageToAll, which asks the NodeClient for connected nodes and then has
 * sendMessageToNodes send the UTF-8 bytes of the data to each one through MessageClient. Every
 * method is a companion member, and no state is kept between calls.
 */
package com.samsung.android.companionapps.worldclock.sync

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.worldclock.Util.WCLogger

class Sender {
    companion object {
        private const val TAG = "WCSender"

        /** A send's result handed to its function (the weather ResultDispatcher's code 3). */
        @JvmStatic
        fun invokeListener(listener: (Any?) -> Any?, result: Any?) {
            // Calls the function directly and discards whatever it returns.
            listener(result)
        }

        fun sendMessageToNodes(
            context: Context,
            path: String,
            data: String,
            listener: OnSuccessListener<Int>,
            nodes: List<Node>
        ) {

            // With no connected nodes nothing is sent and the listener is never called.
            if (nodes.isEmpty()) {
                WCLogger.e(TAG, "No nodes found")
                return
            }
            val messageClient: MessageClient =
                Wearable.getMessageClient(context)
            // Each node gets its own send, so the listener can fire once for every node whose send
            // succeeds.
            for (n in nodes) {
                val node = n
                WCLogger.i(
                    TAG,
                    "sendMessage to node = " + node.displayName + " id = " + node.id)
                // Success is delivered on the main thread with the request id from MessageClient;
                // a failed send is only logged, and the caller's listener hears nothing of it.
                messageClient.sendMessage(
                        node.id, path, data.toByteArray(Charsets.UTF_8))
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
                    .addOnFailureListener { logSendFailure(it) }
            }
        }

        /** The put succeeded (also MultiTargetFunction 19): only logged; Unit as a value for the Java function class. */
        fun onMessageSent(result: DataItem): Any {
            WCLogger.i(TAG, "sendMessage to watch")
            return Unit
        }

        fun logSendFailure(it: Exception) {
            WCLogger.e(TAG, "sendMessageToAll failure=$it")
        }

        private fun getNodes(context: Context, listener: OnSuccessListener<List<Node>>) {
            // Only the success path is wired, so if the node query fails no callback runs and
            // nothing is sent.
            Wearable.getNodeClient(context)
                .connectedNodes
                .addOnSuccessListener(listener)
        }

        private fun sendMessageToAll(
            context: Context,
            path: String,
            data: String,
            listener: OnSuccessListener<Int>
        ) {
            WCLogger.i(
                TAG,
                "sendMessageToAll path = $path data = $data"
            )
            // Sending waits for the node list; the callback captures path and data and passes them
            // on unchanged.
            getNodes(
                context,
                OnSuccessListener { nodes ->
                    sendMessageToNodes(
                        context,
                        path,
                        data,
                        listener,
                        nodes
                    )
                }
            )
        }

        fun sendDeviceManufacturerInfo(context: Context, string: String) {
            WCLogger.i(
                TAG,
                "sendDeviceManufacturerInfo $string"
            )
            // Data items are keyed by path, so a new put to this path replaces the previous
            // manufacturer item instead of adding another.
            val putRequest = PutDataMapRequest.create("/c_worldclock/manufacturer_data")
            val map = putRequest.dataMap
            map.putString("msg_id", "manufacturer_info_update")
            map.putString("manufacturer", string)
            sendMessage(context, putRequest)
        }

        fun sendIfClockAppInstalled(context: Context, isInstalled: Boolean) {
            WCLogger.i(
                TAG,
                "sendIfClockAppInstalled $isInstalled"
            )
            val putRequest = PutDataMapRequest.create("/c_worldclock/is_clock_app_installed")
            val map = putRequest.dataMap
            map.putString("msg_id", "is_clock_app_installed_info_update")
            map.putBoolean("is_clock_app_installed", isInstalled)
            sendMessage(context, putRequest)
        }

        fun sendMessage(context: Context, dataMap: PutDataMapRequest) {
            // setUrgent asks the Data Layer to deliver the item without its usual batching delay.
            val request: PutDataRequest = dataMap.asPutDataRequest()
            request.setUrgent()
            // Only success is observed: a failed put produces no log or callback here.
            Wearable.getDataClient(context)
                .putDataItem(request)
                .addOnSuccessListener { result -> onMessageSent(result) }
        }

        fun sendMessageAllForwardToWatchRefreshClockPackageInfo(
            context: Context,
            data: String,
            listener: OnSuccessListener<Int>
        ) {
            // Unlike the data-item methods, this goes out as a one-shot message to the nodes
            // connected at that moment, not as a stored item.
            sendMessageToAll(
                context,
                "/c_worldclock/clockpackage_info",
                data,
                listener
            )
        }

        fun sendMessageAllForwardToWatchRefreshWCList(context: Context, data: String, listener: OnSuccessListener<Int>) {
            sendMessageToAll(
                context,
                "/c_worldclock/new_list",
                data,
                listener
            )
        }

        fun sendUpdate(context: Context, addID: String, cityID: String) {
            WCLogger.i(
                TAG,
                "sendUpdate updateListID $addID"
            )
            // Both keys are always written; WCSyncronizer's calls fill only add_list and pass an
            // empty cityID.
            val putRequest = PutDataMapRequest.create("/c_worldclock")
            val map = putRequest.dataMap
            map.putString("msg_id", "mobile_data_update")
            map.putString("add_list", addID)
            map.putString("city_list", cityID)
            sendMessage(context, putRequest)
        }

        fun sendWeatherInfo(context: Context, currentSwitchStatus: Boolean, currentUnit: Int) {
            WCLogger.i(TAG, "sendWeatherInfo")
            val putRequest = PutDataMapRequest.create("/c_worldclock/weather_data")
            val map = putRequest.dataMap
            map.putString("msg_id", "weather_info_update")
            // Switch state and unit travel in one item, so a receiver gets both in the same
            // update.
            map.putBoolean("WeatherSwitch", currentSwitchStatus)
            map.putInt("WeatherUnit", currentUnit)
            sendMessage(context, putRequest)
        }

        fun sendWorldClockPresetState(context: Context) {
            WCLogger.i(TAG, "sendWorldClockPresetState")
            val putRequest = PutDataMapRequest.create("/c_worldclock/worldclock_preset_state")
            val map = putRequest.dataMap
            map.putString("msg_id", "worldclock_preset_enabled")
            // The current time makes each put differ from the last, so the Data Layer treats it as
            // a change even when nothing else in the item has changed.
            map.putLong("preset_timestamp", System.currentTimeMillis())
            sendMessage(context, putRequest)
        }
    }
}
