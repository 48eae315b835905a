/*
 * Receives JSON messages from wearable nodes and hands them to registered listeners as Bundles:
 * activation results go to activation listeners and heartbeat pings go to heartbeat listeners.
 * Both listener sets are static maps shared by every caller, so a listener only hears messages
 * that arrive after it is registered. The companion also offers helpers that send JSON to a node
 * on the "/w_cmc" path: an activation message, a heartbeat ping and a heartbeat pong. Another
 * helper finds a node that is both connected and listed under the "w_cmc_watch" capability. These
 * helpers block on Tasks.await, which throws IllegalStateException on the main thread, so callers
 * must run them on a worker thread.
 */
package com.samsung.android.companionservice.cmc.companion

import android.content.Context
import android.os.Bundle
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.samsung.android.companionservice.cmc.companion.gson.GsonHeartbeatPing
import com.samsung.android.companionservice.cmc.companion.gson.GsonHeartbeatPong
import com.samsung.android.companionservice.cmc.companion.gson.GsonMessage
import com.samsung.android.companionservice.cmc.companion.gson.GsonResult
import com.samsung.android.plugin.sharedlib.cmc.log.Logger
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

class CmcWearableListenerService : WearableListenerService() {
    companion object {
        private val TAG: String = "CmcWearableListenerService"

        /**
         * Listeners are keyed by the simple name of the class that registers them. Registering
         * again under the same name replaces the earlier listener, and so does registering from
         * two classes that share a simple name in different packages.
         */
        private val wearableActivationListeners = Collections.synchronizedMap(mutableMapOf<String, CmcWearableActivationListener>())
        private val wearableHeartbeatListeners = Collections.synchronizedMap(mutableMapOf<String, CmcWearableHeartbeatPingListener>())

        /**
         * Makes two blocking queries of up to 30 seconds each. The first picks the nearby
         * connected node whose id equals nodeId. The second finds that same id among the nearby
         * nodes that report the capability. It throws IllegalStateException if either lookup finds
         * nothing.
         */
        @JvmStatic
        @Throws(ExecutionException::class, InterruptedException::class, IllegalStateException::class)
        fun findNode(context: Context, nodeId: String): Node {
            // Each await gets its own 30-second limit, so the two queries together can block for
            // about 60 seconds.
            val timeout = 30L

            val cNodes = com.google.android.gms.tasks.Tasks.await(
                    Wearable.getNodeClient(context).getConnectedNodes(), timeout, TimeUnit.SECONDS) as List<Node>

            val depCapability = com.google.android.gms.tasks.Tasks.await(
                    Wearable.getCapabilityClient(context).getCapability("w_cmc_watch", CapabilityClient.FILTER_REACHABLE),
                    timeout, TimeUnit.SECONDS) as CapabilityInfo

            Logger.i(TAG, "connected nodes=${cNodes.brief()}")
            Logger.i(TAG, "capability nodes=${depCapability.nodes.brief()}")

            // the node has to be connected nearby and also be listed under the watch capability
            val result1 = cNodes.stream()
                    .filter { isNearbyNode(it) }
                    .filter { matchesNodeId(nodeId, it) }
                    .findFirst()
                    .orElseThrow { missingConnectedNodeException() }

            // The Node that is returned comes from the capability list, not from the connected
            // list; the two are matched by id alone.
            val result2 = depCapability.nodes.stream()
                    .filter { isNodeNearby(it) }
                    .filter { sameNodeId(result1, it) }
                    .findFirst()
                    .orElseThrow { noCapabilityException(result1) }

            return result2
        }

        /**
         * Keyed by clazz.simpleName, so at most one activation listener exists per class name.
         */
        @JvmStatic
        fun registerWearableActivationListener(clazz: Class<out Any>, listener: CmcWearableActivationListener) {
            wearableActivationListeners[clazz.simpleName] = listener
        }

        /**
         * Removes the entry stored under this simple name, whichever listener that is. It does
         * nothing if no entry exists.
         */
        @JvmStatic
        fun unregisterWearableActivationListener(clazz: Class<out Any>) {
            wearableActivationListeners.remove(clazz.simpleName)
        }

        @JvmStatic
        fun registerWearableHeartbeatPingListener(clazz: Class<out Any>, listener: CmcWearableHeartbeatPingListener) {
            wearableHeartbeatListeners[clazz.simpleName] = listener
        }

        @JvmStatic
        fun unregisterWearableHeartbeatPingListener(clazz: Class<out Any>) {
            wearableHeartbeatListeners.remove(clazz.simpleName)
        }

        /**
         * Serializes gsonMessage with a plain Gson and sends the UTF-8 bytes to nodeId. It waits
         * up to 10 seconds and returns the request id that sendMessage produces. Timeout and
         * delivery failures propagate to the caller as exceptions.
         */
        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun sendActivationMessage(context: Context, nodeId: String, gsonMessage: GsonMessage): Int {
            // Gson's toJson(Object) serializes the runtime class, so the fields of a GsonMessage
            // subtype are included.
            val json = GsonBuilder().create().toJson(gsonMessage)
            val wearableClient = Wearable.getMessageClient(context)
            val data = json.toByteArray(StandardCharsets.UTF_8)

            return com.google.android.gms.tasks.Tasks.await(
                    wearableClient.sendMessage(nodeId, "/w_cmc", data),
                    10L, TimeUnit.SECONDS)
        }

        /**
         * Returns true only when a ping was actually sent. It returns false when the node is
         * nearby, when no connected node has the id, or when any exception occurs, including a
         * timeout on the send. All such exceptions are logged and swallowed.
         */
        @JvmStatic
        fun sendHeartbeatPing(context: Context, nodeId: String): Boolean {
            try {
                val timeout = 10L

                val nodes = com.google.android.gms.tasks.Tasks.await(Wearable.getNodeClient(context).getConnectedNodes())

                val node = (nodes as List<Node>)
                        .stream()
                        .filter { matchesPingNodeId(nodeId, it) }
                        .findFirst()
                        .orElseThrow { noConnectedNodeException() }

                // heartbeats are only sent to nodes that are not nearby
                if (!node.isNearby) {
                    // The ping carries the current time in whole seconds. A send at 1.7 seconds
                    // past some second carries that second's value.
                    val message = GsonHeartbeatPing.Builder()
                            .epochInSecond(Instant.now().epochSecond)
                            .build()
                    val json = GsonBuilder().create().toJson(message)
                    val data = json.toByteArray(StandardCharsets.UTF_8)

                    val requestId = com.google.android.gms.tasks.Tasks.await(
                            Wearable.getMessageClient(context).sendMessage(node.id, "/w_cmc", data),
                            timeout, TimeUnit.SECONDS)

                    Logger.i(TAG, "[${node.brief()}]< $requestId $message")
                    return true
                } else {
                    Logger.w(TAG, "[${node.brief()}]< is not connected to CLOUD")
                }
            } catch (e: Exception) {
                Logger.e(TAG, "[]< exception to send heartbeat", e)
            }
            return false
        }

        /**
         * Works like sendHeartbeatPing, but the message carries the caller's epochInSecond and
         * bounce. If the node is missing, the exception names nodeId; it is then logged and false
         * is returned.
         */
        @JvmStatic
        fun sendHeartbeatPong(context: Context, nodeId: String, epochInSecond: Long, bounce: GsonHeartbeatPong.Bounce): Boolean {
            try {
                val timeout = 10L

                val nodes = com.google.android.gms.tasks.Tasks.await(Wearable.getNodeClient(context).getConnectedNodes())

                val node = (nodes as List<Node>)
                        .stream()
                        .filter { matchesPongNodeId(nodeId, it) }
                        .findFirst()
                        .orElseThrow { notConnectedException(nodeId) }

                // heartbeats are only sent to nodes that are not nearby
                if (!node.isNearby) {
                    // epochInSecond is passed through unchanged. A caller replying to a received
                    // ping can pass that ping's value so the sender can match the reply.
                    val message = GsonHeartbeatPong.Builder()
                            .epochInSecond(epochInSecond)
                            .bounce(bounce)
                            .build()
                    val json = GsonBuilder().create().toJson(message)
                    val data = json.toByteArray(StandardCharsets.UTF_8)

                    val requestId = com.google.android.gms.tasks.Tasks.await(
                            Wearable.getMessageClient(context).sendMessage(node.id, "/w_cmc", data),
                            timeout, TimeUnit.SECONDS)

                    Logger.i(TAG, "[${node.brief()}]< $requestId $message")
                    return true
                } else {
                    Logger.w(TAG, "[${node.brief()}]< is not connected to CLOUD")
                }
            } catch (e: Exception) {
                Logger.e(TAG, "[]< exception to send heartbeat", e)
            }
            return false
        }

        @JvmStatic
        fun CapabilityInfo.brief(): String {
            return "{${this.name}, ${this.nodes.brief()}}"
        }

        /**
         * Node entries are appended with no separator between them. An empty collection gives
         * "[]".
         */
        @JvmStatic
        fun Collection<Node>.brief(): String {
            val sb = StringBuilder()
            sb.append("[")
            for (node in this) {
                sb.append(node.brief())
            }
            return sb.append("]").toString()
        }

        @JvmStatic
        fun Node.brief(): String {
            val node = this
            // The node id goes through Logger.hide before logging, as every node id logged in this
            // service does. A Node reports no hop count.
            val abbreviatedId = Logger.hide(node.id)
            return "{${node.displayName}, id=$abbreviatedId, isNearby=${node.isNearby}}"
        }

        /**
         * Exact, case-sensitive id equality, as in matchesPingNodeId and matchesPongNodeId.
         */
        @JvmStatic
        fun matchesNodeId(targetId: String, node: Node): Boolean {
            return node.id == targetId
        }

        @JvmStatic
        fun matchesPingNodeId(targetId: String, node: Node): Boolean {
            return node.id == targetId
        }

        @JvmStatic
        fun matchesPongNodeId(targetId: String, node: Node): Boolean {
            return node.id == targetId
        }

        @JvmStatic
        fun isNearbyNode(node: Node): Boolean {
            return node.isNearby
        }

        @JvmStatic
        fun isNodeNearby(node: Node): Boolean {
            return node.isNearby
        }


        /*
         * The node filters that FilterPredicate hands the Kotlin predicates to: each applies the
         * predicate to the node and reads its Boolean answer.
         */
        @JvmStatic
        fun matchesTarget(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        @JvmStatic
        fun matchesEnableSender(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        @JvmStatic
        fun matchesSelector(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        @JvmStatic
        fun acceptsSelector(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        @JvmStatic
        fun containsTarget(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        @JvmStatic
        fun selectsNode(predicate: (Any?) -> Any?, value: Any?): Boolean = predicate(value) as Boolean

        /**
         * Compares ids only, because the connected-node list and the capability list return
         * different Node instances for the same device.
         */
        @JvmStatic
        fun sameNodeId(lhs: Node, rhs: Node): Boolean {
            return rhs.id == lhs.id
        }

        private fun missingConnectedNodeException(): IllegalStateException {
            return IllegalStateException("connected node is not exist")
        }

        private fun noCapabilityException(node: Node): IllegalStateException {
            return IllegalStateException("$node has not capability")
        }

        @JvmStatic
        fun notConnectedException(id: String): RuntimeException {
            return RuntimeException("$id is not connected")
        }

        private fun noConnectedNodeException(): RuntimeException {
            return RuntimeException("no connected node")
        }
    }
    /**
     * Used only to decode incoming messages. Outgoing messages are encoded with a fresh plain
     * Gson, which needs no subtype mapping.
     */
    private val mGson: Gson

    init {
        // messages are deserialized into their subtype according to the action label
        val builder = GsonBuilder()
        // The action field selects the subtype. The true flag keeps action in the JSON that the
        // subtype reads, so message.action is filled after decoding. A label with no registered
        // subtype makes fromJson throw, and the catch in onMessageReceived logs it.
        val factory = RuntimeTypeAdapterFactory.of(GsonMessage::class.java, "action", true)
        factory.registerSubtype(GsonHeartbeatPing::class.java, "HEARTBEAT_PING")
        factory.registerSubtype(GsonResult::class.java, "RESPONSE_RESULT")
        builder.registerTypeAdapterFactory(factory)
        mGson = builder.create()
    }

    override fun onCapabilityChanged(info: CapabilityInfo) {
        super.onCapabilityChanged(info)

        val name = info.name
        // The match is a case-sensitive substring, so any capability whose name contains the watch
        // capability name is logged. Nothing else is done with the change.
        if (name.contains("w_cmc_watch", false)) {
            Logger.i(TAG, info.brief())
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.entry(TAG)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.entry(TAG)
    }

    /**
     * Decodes the payload, logs it with the source id hidden, and dispatches on action. Each
     * listener in the matching map receives the same Bundle instance.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)

        val sourceNodeId = messageEvent.sourceNodeId

        try {
            // Decoded as UTF-8 to match the encoding used by the send helpers.
            val json = String(messageEvent.data, StandardCharsets.UTF_8)
            val message = mGson.fromJson(json, GsonMessage::class.java)

            Logger.i(TAG, "[${Logger.hide(sourceNodeId)}]> ${messageEvent.requestId} $message")

            when (message?.action) {
                GsonMessage.Action.RESPONSE_RESULT -> {
                    val bundle = Bundle()
                    // Guards against an action label whose decoded object is not the expected
                    // subtype. The exception thrown here is logged by the catch below.
                    val result = message as? GsonResult
                            ?: throw ClassCastException("failure cast of ${message.action}")
                    // These keys are the contract with CmcWearableActivationListener
                    // implementations.
                    bundle.putInt("requestId", result.requestId)
                    bundle.putBoolean("isSuccessful", result.isSuccessful)
                    bundle.putString("cause", result.cause)

                    // The map is copied under its lock and the callbacks run on the copy. A
                    // listener can therefore register or unregister during dispatch without
                    // disturbing the loop, and the lock is not held while callbacks run.
                    for (entry in synchronized(wearableActivationListeners) { wearableActivationListeners.toMap() }) {
                        val listener = entry.value
                        listener.onActivationResult(bundle)
                    }
                }

                GsonMessage.Action.HEARTBEAT_PING -> {
                    val ping = message as? GsonHeartbeatPing
                            ?: throw ClassCastException("failure cast of ${message.action}")
                    val bundle = Bundle()
                    // The node id comes from the event rather than the payload, so a listener can
                    // pass it to sendHeartbeatPong to reply.
                    bundle.putString("nodeId", sourceNodeId)
                    bundle.putLong("epochInSecond", ping.epochInSecond)

                    for (entry in synchronized(wearableHeartbeatListeners) { wearableHeartbeatListeners.toMap() }) {
                        val listener = entry.value
                        listener.onHeartbeatPingReceived(bundle)
                    }
                }

                else -> {
                    Logger.e(TAG, "[${Logger.hide(sourceNodeId)}]> unhandled action=${message.action}")
                }
            }
        } catch (e: Exception) {
            // This catch covers decode failures, failed casts and exceptions thrown by listeners.
            // A listener that throws stops delivery to the listeners after it in the copy.
            Logger.e(TAG, "[${Logger.hide(sourceNodeId)}]> exception to handle message", e)
        }
    }
}
