/*
 * Requests memory usage and memory cleaning from a watch, and turns the replies into commands.
 * Requests go out as a MemoryUsageMessage or a MemoryCleanMessage, each on its own path. Replies
 * arrive as data items under the memory prefix; each one is frozen and handled in a launched
 * coroutine. That coroutine builds a data command and runs it while holding a shared lock.
 * Listeners live in a concurrent map keyed by caller strings, which destroy clears after
 * unregistering the clients. Incoming messages are only logged.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.memory

import android.content.Context
import android.os.IInterface
import android.util.Log

import androidx.media3.session.legacy.a_2

import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryUsageChangeListener
import com.samsung.android.companionservice.watchstatus.devicecare.DcBaseStats
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.MemoryCleanMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.MemoryUsageMessage

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.g0
import kotlinx.coroutines.launch

class MemoryUsageStats(context: Context) : DcBaseStats(context) {

    override val TAG = "DC.Stats.MemoryUsageStats"

    override var mMessageClient: MessageClient = Wearable.getMessageClient(mContext)

    override var mNodeClient: NodeClient = Wearable.getNodeClient(mContext)

    override var mDataClient: DataClient = Wearable.getDataClient(mContext)

    /**
     * Exceptions reaching this handler are logged and nothing more.
     */
    override var mExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e(TAG, " exception $exception")
    }

    override var mBaseJob: g0 = Job()

    /**
     * A single lock shared by every coroutine launched from processDataItem, so their commands
     * never run at the same time.
     */
    private val synchronizeObject = Any()

    private val listenersArray = ConcurrentHashMap<String, IInterface>()

    init {
        registerClient()
    }

    override fun destroy() {
        unRegisterClient()
        listenersArray.clear()
    }

    override fun getListCallBack(): ConcurrentHashMap<String, IInterface> {
        return listenersArray
    }

    override fun processDataItem(item: DataItem) {
        val uri = item.uri
        val path = uri.path
        // Items with a null path or a path outside the prefix are ignored.
        if (path != null && path.startsWith("/c_devicecare/memory/")) {
            Log.i(TAG, "[MemoryUsageStats] processDataItem - $path")
            // Snapshot the item before handing it to the coroutine
            val monitoringObjectSnapshot = item.freeze()
            // The coroutine can run after this method returns, which is why it uses the frozen
            // copy and not item.
            launch {
                // The lock serializes the commands but does not guarantee they run in the order
                // the items arrived.
                synchronized(synchronizeObject) {
                    val receiveDataCommand = createDataCommand(null, monitoringObjectSnapshot)
                    receiveDataCommand.executeCmd()
                }
            }
        }
    }

    override fun processMessageReceived(messageEvent: MessageEvent) {
        a_2.x(
                "onMessageReceived ", messageEvent.path,
                TAG
        )
    }

    fun registerListener(key: String, listener: MemoryUsageChangeListener) {
        // A second registration under the same key replaces the earlier listener.
        listenersArray[key] = listener
        Log.i(TAG, "registerListener MemoryUsageReceivedListener key $key")
    }

    fun requestMemoryClean(deviceId: String, listApp: List<String>) {
        Log.i(TAG, "requestMemoryClean $listApp")

        val message = MemoryCleanMessage()
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // message. An empty list is still sent.
        message.appName = listApp.toMutableList()
        sendRequestMessage(deviceId, message, "/c_devicecare/memory/clean")
    }

    fun requestMemoryUsage(deviceId: String) {
        Log.d(TAG, "requestMemory at " + currentTime)

        val message = MemoryUsageMessage()
        sendRequestMessage(deviceId, message, "/c_devicecare/memory/usage")
    }

    fun unRegisterListener(key: String) {
        // Removing an unknown key has no effect.
        listenersArray.remove(key)
        Log.i(TAG, "unRegisterListener MemoryUsageReceivedListener key $key")
    }
}
