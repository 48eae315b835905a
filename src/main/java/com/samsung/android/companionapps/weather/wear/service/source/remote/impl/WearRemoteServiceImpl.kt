/*
 * Sends text messages and byte data to wearables through the Google Play services Wearable API. A
 * message sent by path first asks the NodeClient for connected nodes, keeps only the nearby ones,
 * and then sends one message per node id through the MessageClient. Every outcome goes to the
 * caller's onResult with the node id, or with "" when no node was involved. Byte data goes
 * separately through a DataClient as an urgent data item. The companion functions hold the
 * listener bodies that report each outcome and pass task results on.
 */
package com.samsung.android.companionapps.weather.wear.service.source.remote.impl

import android.app.Application
import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionapps.weather.wear.service.source.remote.WearRemoteService
import java.io.IOException

/**
 * application is used only to get the DataClient in sendData; node lookups and messages go through
 * the injected clients.
 */
class WearRemoteServiceImpl(
    val application: Application,
    private val messageClient: MessageClient,
    private val nodeClient: NodeClient
) : WearRemoteService {
    override fun sendMessage(
        path: String,
        message: String,
        onResult: (String, Boolean) -> Unit
    ) {
        try {
            // connectedNodes is a Task, and the listeners are attached to it through apply; the
            // success lambda receives the node list.
            nodeClient.connectedNodes.apply {
                val listener = RemoteTaskListener(message, onResult)
                addOnCanceledListener(listener)
                addOnFailureListener(listener)
                addOnSuccessListener { list -> onNodesFound(onResult, this@WearRemoteServiceImpl, message, path, list) }
            }
        } catch (exception: Exception) {
            Log.e("[WEATHER_PLUGIN]", exception.localizedMessage)
            // This catch only covers exceptions thrown while the lookup is being set up; the
            // caller then gets "" and false.
            onResult("", false)
        }
    }

    override fun sendMessage(
        list: List<Node>,
        path: String,
        message: String,
        onResult: (String, Boolean) -> Unit
    ) {
        // With no node left after filtering, the caller gets a single failure with an empty id and
        // no send is made.
        if (list.isEmpty()) {
            onResult("", false)
            Log.d(
                "[WEATHER_PLUGIN]",
                "find node success but no isNearby device [$message]"
            )
            return
        }
        // Each node gets its own send, so onResult runs once per node; three nearby nodes give up
        // to three callbacks, each with its own id.
        list.forEach { node ->
            val id = node.id
            val displayName = node.displayName
            val isNearby = node.isNearby
            Log.d(
                "[WEATHER_PLUGIN]",
                "node info : id : $id, displayName : $displayName, isNearby : $isNearby"
            )
            sendMessage(node.id, path, message, onResult)
        }
    }

    override fun sendMessage(
        nodeId: String,
        path: String,
        message: String,
        onResult: (String, Boolean) -> Unit
    ) {
        try {
            messageClient.sendMessage(
                nodeId,
                path,
                message.toByteArray(Charsets.UTF_8)
            ).apply {
                val listener = ParameterizedTaskListener(message, onResult, nodeId)
                addOnCanceledListener(listener)
                addOnFailureListener(listener)
                // resultCode is the Int that the MessageClient task yields; it is only logged.
                addOnSuccessListener { resultCode ->
                    Log.i(
                        "[WEATHER_PLUGIN]",
                        "Message sent to $resultCode [$message]"
                    )
                    onResult(nodeId, true)
                }
                // The complete listener runs after success, failure or cancel alike, so this log
                // line does not mean the send succeeded.
                addOnCompleteListener {
                    Log.i("[WEATHER_PLUGIN]", "Message sent complete : [$message]")
                }
            }
        } catch (exception: Exception) {
            // Here the exception is only logged, and no onResult call is made for this node.
            Log.e("[WEATHER_PLUGIN]", exception.localizedMessage)
        }
    }

    override fun sendData(
        path: String,
        key: String,
        data: ByteArray,
        onResult: (Boolean) -> Unit
    ) {
        Log.d("[WEATHER]", "send data path : $path")
        // The data item lives at path, and the bytes are stored in its data map under key.
        PutDataMapRequest.create(path).apply {
            try {
                dataMap.putByteArray(key, data)
            } catch (exception: IOException) {
                Log.e("[WEATHER_PLUGIN]", exception.localizedMessage)
            }
            // setUrgent asks for the item to sync right away instead of being batched.
            setUrgent()
        }.asPutDataRequest().let {
            // A Task ends in exactly one of success, cancel or failure, so onResult runs once per
            // sendData call.
            Wearable.getDataClient(application).putDataItem(it).apply {
                addOnSuccessListener {
                    Log.i("[WEATHER_PLUGIN]", "data sent successfully")
                    onResult(true)
                }
                addOnCanceledListener {
                    Log.w("[WEATHER_PLUGIN]", "data sent canceled.")
                    onResult(false)
                }
                addOnFailureListener {
                    Log.e("[WEATHER_PLUGIN]", "data sent failed. ${it.localizedMessage}")
                    onResult(false)
                }
            }
        }
    }

    companion object {
        private const val TAG = "WearApi"

        /** The nodes of a message's lookup (also CapturedArgsFunction 4): only nearby ones get it. */
        @JvmStatic
        fun onNodesFound(
            onResult: (String, Boolean) -> Unit,
            service: WearRemoteServiceImpl,
            message: String,
            path: String,
            list: List<Node>
        ): Unit? {
            // Of nodes A (nearby) and B (not nearby), only A reaches the list overload.
            service.sendMessage(list.filter { it.isNearby }, path, message, onResult)
            // The return type allows null, but this function always returns Unit.
            return Unit
        }

        /** The node lookup of a message failed or was canceled (RemoteTaskListener). */
        @JvmStatic
        fun onTaskFailure(message: String, onResult: (String, Boolean) -> Unit, exception: Exception) {
            Log.e("[WEATHER_PLUGIN]", "find node failed: [$message]")
            onResult("", false)
        }

        /**
         * A cancel also reports "", so the caller sees the same values as for a failure; only the
         * log level differs.
         */
        @JvmStatic
        fun onTaskCanceled(message: String, onResult: (String, Boolean) -> Unit) {
            Log.w("[WEATHER_PLUGIN]", "find node canceled [$message]")
            onResult("", false)
        }

        /** The send of a message to one node failed or was canceled (ParameterizedTaskListener). */
        @JvmStatic
        fun onKeyedTaskFailure(message: String, onResult: (String, Boolean) -> Unit, nodeId: String, exception: Exception) {
            Log.e("[WEATHER_PLUGIN]", "Message sent failed: $exception [$message]")
            onResult(nodeId, false)
        }

        /**
         * The node id is kept, so the caller can tell which node's send was canceled.
         */
        @JvmStatic
        fun onKeyedTaskCanceled(message: String, onResult: (String, Boolean) -> Unit, nodeId: String) {
            Log.w("[WEATHER_PLUGIN]", "Message sent canceled [$message]")
            onResult(nodeId, false)
        }

        // DispatchingListener's kinds 28 and above: the send's result or the node list goes to
        // the function it was made with (CapturedArgsFunction for the node lists).
        @JvmStatic
        fun relayMessageResult(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        /**
         * Same body as relayMessageResult: it invokes the function with the result.
         */
        @JvmStatic
        fun relayNodeResult(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }

        /** A task's success value goes to the function it was made with (ResultDispatcher code 0). */
        @JvmStatic
        fun onTaskSuccess(function: Function1<Any?, Any?>, result: Any?) {
            function.invoke(result)
        }
    }
}
