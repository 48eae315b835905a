/*
 * Reports through a ConnectionListener whether a node advertising the watch capability is nearby.
 * initIsPhoneConnected first calls initConnection and then starts an asynchronous capability
 * lookup. A successful result goes to handleConnectionNodes, which calls connected or
 * disconnected, and a failed lookup calls disconnected. Both listeners run on the main thread, so
 * the final callback arrives there after initIsPhoneConnected has already returned.
 */
package com.samsung.android.companionapps.worldclock.Util

import android.content.Context
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Wearable
import java.util.concurrent.ExecutionException

class NetworkUtils {

    /**
     * Callbacks arrive in this order: initConnection once, synchronously, and later exactly one of
     * connected or disconnected for each finished lookup.
     */
    interface ConnectionListener {
        fun initConnection()
        fun connected()
        fun disconnected()
    }

    companion object {
        /** A capability lookup's result handed to its function (the weather ResultDispatcher's code 1). */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        private const val TAG= "WCNetworkUtils"

        /**
         * Declared as Unit? but always returns Unit, never null.
         */
        @JvmStatic
        fun handleConnectionNodes(
            listener: ConnectionListener,
            capabilityInfo: CapabilityInfo
        ): Unit? {
            // A lookup with no nodes at all counts as disconnected and is not logged.
            if (capabilityInfo.nodes.isEmpty()) {
                listener.disconnected()
                return Unit
            }
            // ORs isNearby over every node, so one nearby node is enough. For example, nodes [far,
            // nearby] end true, and nodes [far, far] end false.
            var connected = false
            for (node in capabilityInfo.nodes) {
                connected = connected or node.isNearby
            }
            WCLogger.i(
                TAG, "initIsPhoneConnected " + capabilityInfo.name
                        + " nodes=" + capabilityInfo.nodes + " isConnected: " + connected
            )
            if (connected) {
                listener.connected()
            } else {
                listener.disconnected()
            }
            return Unit
        }

        fun initIsPhoneConnected(
            context: Context,
            connectionListener: ConnectionListener
        ) {
            try {
                connectionListener.initConnection()
                // Filter value 1 is CapabilityClient.FILTER_REACHABLE, so only reachable nodes are
                // returned.
                val task = Wearable.getCapabilityClient(context)
                    .getCapability(Constants.WATCH_CAPABILITY, 1)
                task.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD
                ) { capabilityInfo: CapabilityInfo ->
                    handleConnectionNodes(connectionListener, capabilityInfo)
                }
                task.addOnFailureListener(
                    TaskExecutors.MAIN_THREAD
                ) { ex: Exception ->
                    WCLogger.e(TAG, "initIsPhoneConnected $ex")
                    // Reporting disconnected on failure means every lookup ends with a connected
                    // or a disconnected call, even when the lookup fails.
                    connectionListener.disconnected()
                }
            } catch (ex: ExecutionException) {
                WCLogger.e(TAG, "initIsPhoneConnected $ex")
            } catch (ex: InterruptedException) {
                WCLogger.e(TAG, "initIsPhoneConnected $ex")
            }
        }
    }
}
