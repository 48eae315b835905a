/*
 * Wraps Wear OS Data Layer calls in blocking form: one function picks a nearby connected node, and
 * the other sends a UTF-8 string message to a node id. Both wait up to 20 seconds with
 * Tasks.await, so they must run off the main thread, where await throws. That exception is caught
 * like any other failure. The id returned by the first function is the kind of value the second
 * expects as nodeId.
 */
package com.samsung.android.companionapps.runestone.common.utils

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.runestone.common.RSLog
import java.util.Arrays
import java.util.concurrent.TimeUnit

class DataLayerUtils {
    companion object {
        private const val TAG = "DataLayerUtils"

        /**
         * Returns the id of the first connected node whose isNearby is true. It returns an empty
         * string when no node qualifies, when the query times out, or when any exception occurs.
         */
        fun getSingleConnectedNodeIdByBluetooth(context: Context): String {
            try {
                val nodeList =
                    Tasks.await(
                        Wearable.getNodeClient(context).connectedNodes,
                        20L,
                        TimeUnit.SECONDS
                    )
                for (node in nodeList) {
                    // take the first node reported as reachable over Bluetooth
                    if (node.isNearby) {
                        RSLog.d("DataLayerUtils",
                            "getSingleConnectedNodeIdByBluetooth : node = $node");
                        return node.id
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
          RSLog.d(TAG, "getSingleConnectedNodeIdByBluetooth : no node")
            return ""
        }

        /**
         * Sends the data as a message to the given node.
         */
        fun sendToWatchByMessage(
            context: Context, nodeId: String, path: String, data: String
        ): Boolean {
            RSLog.i(TAG, "sendToWatchByMessage : path = $path")
            RSLog.d(TAG, "sendToWatchByMessage : data = $data")

            try {
                // Success means only that the send task completed within 20 seconds, and the
                // awaited result is just logged. Any failure, including a timeout or an
                // unreachable node, is logged as a stack trace and yields false.
                val result =
                    Tasks.await(
                        Wearable.getMessageClient(context).sendMessage(
                            nodeId, path, data.toByteArray(Charsets.UTF_8)
                        ), 20L, TimeUnit.SECONDS
                    )
              RSLog.i(TAG, "sendToWatchByMessage : result = $result")
            } catch (e: Exception) {
                val trace: String = Arrays.toString(e.stackTrace)
                RSLog.e(TAG, trace)
                return false
            }
            return true
        }
    }
}
