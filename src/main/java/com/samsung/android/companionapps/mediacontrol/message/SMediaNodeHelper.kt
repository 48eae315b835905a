/*
 * Keeps one SMediaNodeDataHelper per connected node and answers whether a node is connected and
 * active, routing media messages to that node's helper. Connection events add or remove helpers in
 * a concurrent map. The local node id and its nearby flag are read from the Wearable node client,
 * either blocking or on a background job that is restarted while the id is still empty.
 * aliveConnection needs at least one device, a known local id and a nearby local node before it
 * asks helpers whether they are active. stop tears down every helper and clears the cached local
 * node state.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaNodeHelper."

/**
 * Seconds to wait for the local node lookup before Tasks.await throws.
 */
private const val taskTimeOut = 3L

class SMediaNodeHelper(internal val context: Context) {

    /**
     * Keyed by remote node id; a concurrent map so lookups can run while connection changes add or
     * remove entries.
     */
    private val devices : ConcurrentHashMap<String, SMediaNodeDataHelper> by lazy { createDevices() }

    companion object {
        /** The devices' initializer (ContactsCommandSupplier 20). */
        @JvmStatic
        fun createDevices(): ConcurrentHashMap<String, SMediaNodeDataHelper> = ConcurrentHashMap()
    }
    /**
     * Written by retrieveLocalNodeId on a Dispatchers.Default thread and read from other callers,
     * hence volatile; empty means the id has not been read yet or was reset by stop.
     */
    @Volatile
    var localNodeId = ""
        private set
    @Volatile
    private var isNearby = false
    /**
     * Holds the latest background lookup so it can be cancelled before another one is started.
     */
    private var readingJob: Job? = null

    /**
     * Returns true at the first node whose helper reports active; an empty map gives false.
     */
    private fun findActiveNode(): Boolean {
        devices.keys.forEach { nodeId ->
            if (activeNode(nodeId)) {
                return true
            }
        }
        return false
    }

    // Blocks until the local node is read or the task times out.
    internal fun retrieveLocalNodeId(): Int {
        // runBlocking holds the calling thread for up to taskTimeOut seconds. On a timeout or any
        // other failure the exception is logged, and localNodeId and isNearby keep their earlier
        // values.
        return runBlocking {
            withContext(Dispatchers.Default) {
                Log.i(TAG, logHeader + "retrieveLocalNodeId(S)")
                try {
                    val taskId = Wearable.getNodeClient(context).localNode
                    val nodeInfo = Tasks.await(taskId, taskTimeOut, TimeUnit.SECONDS)
                    Log.i(TAG, logHeader + "retrieveLocalNodeId taskId : $nodeInfo")
                    isNearby = nodeInfo.isNearby
                    localNodeId = nodeInfo.id
                } catch (e: Exception) {
                    Log.w(TAG, logHeader + "retrieveLocalNodeId(): ", e)
                }
                Log.i(TAG, logHeader + "retrieveLocalNodeId(E): $localNodeId")
                Log.i(TAG, logHeader + "retrieveLocalNodeId isNearby(E): $isNearby")
            }
        }
    }

    private fun startReadingJob(count: Int) {
        readingJob = CoroutineScope(Dispatchers.Default).launch {
            // The count guard skips the lookup when no device is connected, and an id that is
            // already known is not read again.
            if (count > 0 && localNodeId.isEmpty()) {
                retrieveLocalNodeId()
            }
        }
    }

    private fun stopReadingJob() {
        try {
            // Cancelling a finished job has no effect, and a null job is skipped by the safe call.
            readingJob?.cancel()
        } catch (e: Exception) {
            Log.i(TAG, logHeader + "stopReadingJob(): ", e)
        }
    }

    fun activeNode(nodeId: String): Boolean {
        // A node with no helper counts as inactive.
        val activeNode = devices[nodeId]?.nodeOnActive() ?: false
        Log.w(TAG, logHeader + "activeNode($nodeId): $activeNode")
        return activeNode
    }

    fun aliveConnection(nodeId: String): Boolean {
        // Example: with one device and an empty local id, the reading job is restarted, but it
        // runs asynchronously. The check right after it sees a non-empty id only if an earlier
        // lookup already stored one; otherwise false is returned.
        if (devices.size == 0) {
            Log.i(TAG, logHeader + "aliveConnection($nodeId): No connected node.")
            return false
        } else if (localNodeId.isEmpty()) {
            Log.i(TAG, logHeader + "aliveConnection($nodeId): recheck localNodeId")
            stopReadingJob()
            startReadingJob(devices.size)
            if (localNodeId.isEmpty()) {
                Log.i(TAG, logHeader + "aliveConnection($nodeId): Empty local node id.")
                return false
            } else if (!isNearby) {
                Log.i(TAG, logHeader + "aliveConnection($nodeId): not connected over BT.")
                return false
            }
        } else if (!isNearby) {
            Log.i(TAG, logHeader + "aliveConnection($nodeId): not connected over BT.")
            return false
        }
        // An empty nodeId means any connected node will do.
        val active = if (nodeId.isEmpty()) findActiveNode() else activeNode(nodeId)

        Log.w(TAG, logHeader + "aliveConnection($nodeId): $active")
        return active
    }

    fun changeConnectionState(nodeId: String, connected: Boolean, listener: SMediaMessageListener): Int {
        Log.i(TAG, logHeader + "changeConnectionState $nodeId, $connected")
        // Any pending lookup is cancelled first, and on connect it is restarted with the new
        // device count.
        stopReadingJob()

        if (connected) {
            // A repeated connect for a known node keeps the existing helper and does not start it
            // again.
            if (devices[nodeId] == null) {
                devices[nodeId] = SMediaNodeDataHelper(nodeId)
                devices[nodeId]?.start(listener)
            }
            startReadingJob(devices.size)
        } else {
            devices[nodeId]?.stop()
            devices.remove(nodeId)
        }

        // The number of nodes still tracked, which is 0 after the last disconnect.
        return devices.size
    }

    fun connectedNode(nodeId: String): Boolean {
        if (devices.size > 0 && localNodeId.isEmpty()) {
            Log.i(TAG, logHeader + "connectedNode $nodeId : recheck localNodeId")
            stopReadingJob()
            startReadingJob(devices.size)
        }

        // Unlike aliveConnection, this skips the nearby flag and helper activity and only checks
        // that the node has a helper.
        if (localNodeId.isEmpty()) {
            Log.i(TAG, logHeader + "connectedNode($nodeId): Empty local node id.")
            return false
        }
        val connected = (nodeId.isNotEmpty() && devices[nodeId] != null)
        Log.w(TAG, logHeader + "connectedNode($nodeId): $connected")
        return connected
    }

    fun getNodes() : Set<String> {
        // ConcurrentHashMap.keys is a live view, so later connects and disconnects show up in the
        // returned set.
        return devices.keys
    }

    fun handleMessageData(nodeId: String, message: String, data: JSONObject): Boolean {
        return devices[nodeId]?.handleMessageData(message, data) ?: false
    }

    fun requestedMessage(nodeId: String, messageId: String): Boolean {
        return devices[nodeId]?.requestedMessage(messageId) ?: false
    }

    fun start() {
        Log.i(TAG, logHeader + "start()")
        // Only drops the job reference; a job that is still running is not cancelled here.
        readingJob = null
    }

    fun stop() {
        Log.i(TAG, logHeader + "stop()")
        // Every helper is stopped before the map is cleared, and the cached local node state is
        // reset so the next check starts a fresh lookup.
        devices.forEach {
            it.value.stop()
        }
        devices.clear()
        localNodeId = ""
        isNearby = false
        stopReadingJob()
    }

    fun updateMessageData(nodeId: String, message: String, data: JSONObject) {
        // Messages for unknown nodes are dropped.
        devices[nodeId]?.updateMessageData(message, data)
    }
}
