/*
 * Sends data items and messages to connected wearable nodes without blocking the caller. Each call
 * makes its own cached thread pool and submits an outer task. That task runs the blocking
 * Tasks.await calls as more tasks on the same pool and waits on them with get(). The pool is shut
 * down afterwards. Failures are only logged and never reach the caller.
 */
package com.samsung.android.companionapps.keyboard.common

import android.content.Context

import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.keyboard.logger.Logger

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WearableSender(private val context: Context) {

    private val log: Logger = Logger.getLogger(WearableSender::class.java)

    fun putData(
        putDataMapRequest: PutDataMapRequest,
        urgent: Boolean = true
    ) {
        log.info("sendData : putDataMapRequest(${putDataMapRequest.uri}, ${putDataMapRequest.dataMap}), urgent($urgent)")
        // A cached pool adds threads as needed, so the nested submit made from inside the running
        // task gets its own thread instead of waiting for the outer one to finish.
        val executor = Executors.newCachedThreadPool()
        executor.submit(
            Runnable {
                try {
                    runPutData(putDataMapRequest, executor, urgent, this)
                } catch (e: Exception) {
                    log.info("sendData failed : $e")
                }
            }
        )
    }

    fun sendMessage(path: String, data: ByteArray = ByteArray(0)) {
        log.info("sendMessage : $path")
        val executor = Executors.newCachedThreadPool()
        executor.submit(
            Runnable {
                try {
                    sendMessageToNodes(executor, this, path, data)
                } catch (e: Exception) {
                    log.info("sendMessage failed : $path, $e")
                }
            }
        )
    }

    companion object {
        // Also ReceiverTask's mode 1, the put run on the sender's executor.
        @JvmStatic
        fun runPutData(putDataMapRequest: PutDataMapRequest, executorService: ExecutorService, urgent: Boolean, sender: WearableSender) {
            val request = putDataMapRequest.asPutDataRequest()
            // Only urgent requests get a zero sync deadline; otherwise the value from asPutDataRequest is
            // kept.
            if (urgent) {
                request.setUrgent()
            }
            try {
                // get() blocks until the put completes and wraps any failure in an
                // ExecutionException. putData's catch then logs that exception.
                executorService.submit(Callable { putDataItem(sender, request) }).get()
            } finally {
                // shutdown still lets submitted work finish but accepts no new tasks. Since the
                // put has already returned by this point, the pool's threads can end.
                executorService.shutdown()
            }
        }

        private fun getConnectedNodes(sender: WearableSender): List<Node> {
            return com.google.android.gms.tasks.Tasks.await(Wearable.getNodeClient(sender.context).connectedNodes) as List<Node>
        }

        private fun putDataItem(sender: WearableSender, request: PutDataRequest): DataItem {
            return com.google.android.gms.tasks.Tasks.await(Wearable.getDataClient(sender.context).putDataItem(request)) as DataItem
        }

        /**
         * Fetches the connected nodes first, then sends to each node in turn, each send waiting
         * for the one before. An empty node list sends nothing.
         */
        private fun sendMessageToNodes(executorService: ExecutorService, sender: WearableSender, path: String, data: ByteArray): Unit {
            return try {
                executorService.submit(Callable { getConnectedNodes(sender) }).get().forEach { node ->
                    sender.log.debug("sendMessage to ${node.id}")
                    // A failure for one node is logged here, so the remaining nodes still get the
                    // message.
                    try {
                        executorService.submit(Callable {
                            com.google.android.gms.tasks.Tasks.await(
                                Wearable.getMessageClient(sender.context).sendMessage(node.id, path, data)
                            ) as Int
                        }).get()
                    } catch (e: Exception) {
                        sender.log.info("sendMessage to ${node.id} failed : $e")
                    }
                }
            } finally {
                // Runs after every node has been tried, or after the node lookup fails, so the
                // pool is shut down in both cases.
                executorService.shutdown()
            }
        }
    }
}
