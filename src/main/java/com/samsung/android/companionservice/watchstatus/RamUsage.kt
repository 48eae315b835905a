/*
 * Requests RAM figures from a paired watch over the Wearable MessageClient and hands the parsed
 * result to a single AIDL listener. requestRamInfo queues a send on a background executor, and the
 * reply arrives through onMessageReceived, where it is filtered by path. The reply is then parsed
 * in one of two formats, picked by DeviceCareCompanionUtils.isOverWatchR for the node. That same
 * check chooses both the request path and the reply path that is accepted. registerListener has to
 * come before a request, since it attaches this object to the clients that deliver the reply.
 */
package com.samsung.android.companionservice.watchstatus

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.aidl.watchstatus.ram.RamInfoReceivedListener
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.watchstatus.devicecare.ICompatibleRequest
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.MessageFactory
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.RamMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.DeviceCareCompanionUtils
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.JsonUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class RamUsage(private var mContext: Context) : DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener, ICompatibleRequest.IRamUsage {
    /**
     * Only one listener is held; a later registerListener replaces it.
     */
    private var mRamInfoReceivedListener: RamInfoReceivedListener? = null
    /**
     * With an unbounded queue, ThreadPoolExecutor never grows past its 4 core threads, so the
     * maximum of 5 and the 60-second keep-alive have no effect here.
     */
    private val mExecutorService: ExecutorService = ThreadPoolExecutor(4, 5, 60L, TimeUnit.SECONDS, LinkedBlockingDeque())
    private var mDataClient: DataClient = Wearable.getDataClient(mContext)
    private var mMessageClient: MessageClient = Wearable.getMessageClient(mContext)

    /**
     * Rounds a byte count up to a marketed RAM tier. For example, 5.5 GB in bytes is 5632 MB,
     * which is above 4096, so the result is 6 GB. Each bound is strict, so exactly 4096 MB maps to
     * 4 GB.
     */
    private fun getHWMemSize(memSize: Long): Long {
        val memSizeMb = memSize / (1024L * 1024L)
        return when {
            memSizeMb > 12 * 1024 -> 16L * GIGA_BYTE // 16GB
            memSizeMb > 8 * 1024 -> 12L * GIGA_BYTE // 12GB
            memSizeMb > 6 * 1024 -> 8L * GIGA_BYTE // 8GB
            memSizeMb > 4 * 1024 -> 6L * GIGA_BYTE // 6GB
            memSizeMb > 3 * 1024 -> 4L * GIGA_BYTE // 4GB
            memSizeMb > 2 * 1024 -> 3L * GIGA_BYTE // 3GB
            // 3 * 1024 / 2 is 1536 MB.
            memSizeMb > 3 * 1024 / 2 -> 2L * GIGA_BYTE // 2GB
            memSizeMb > 1024 -> 3 * GIGA_BYTE / 2 // 1.5GB
            memSizeMb > 768 -> GIGA_BYTE // 1GB
            // Integer division gives 751619276 bytes.
            memSizeMb > 512 -> 7 * GIGA_BYTE / 10 // 0.7GB
            else -> GIGA_BYTE / 2 // 0.5GB
        }
    }

    /**
     * Expects "total;value" in UTF-8. For example, "3900000000;1500000000" maps the total to 4 GB
     * (4294967296), and 4294967296 - 1500000000 = 2794967296 is reported as the used size.
     */
    private fun getRamInfo(data: ByteArray): RamInfo {
        val dataString = String(data, Charsets.UTF_8)
        val params: List<String> = dataString.split(SEPARATOR)
        Log.e(TAG, "[RamInfo] test size = $params")
        // A non-numeric total or a missing separator throws here; handleRamResponse catches it
        // around this call.
        val hwTotalRamSize = getHWMemSize(params[0].toLong())
        // A non-numeric second field counts as 0, making the reported used size equal the full
        // tier.
        val hwUsedRamSize: Long = (params[1].toLongOrNull() ?: 0)
        val realUsedRam = hwTotalRamSize - hwUsedRamSize
        android.util.Log.i(TAG, "getRamInfo: $realUsedRam")
        return RamInfo(hwTotalRamSize, realUsedRam)
    }

    /**
     * On nodes passing isOverWatchR, the reply is decoded as a RamMessage; there only the total is
     * rounded, and the used size passes through unchanged, unlike the subtraction in getRamInfo.
     */
    private fun handleRamResponse(event: MessageEvent) {
        if (DeviceCareCompanionUtils.isOverWatchR(event.sourceNodeId)) {
            val messageType = MessageFactory.getMsgId(event)
            val ramInfo = MessageFactory.createMessageByMsgId(messageType, event) as RamMessage
            val totalSize = ramInfo.extraData.mTotalSize
            val usedSize = ramInfo.extraData.mUsedSize
            // Decodes the payload only for the debug log.
            val path = String(event.data, Charsets.UTF_8)
            Log.d(TAG, "ramInfo $totalSize $usedSize $path")
            val info = RamInfo()
            info.mTotalSize = getHWMemSize(ramInfo.extraData.mTotalSize)
            info.mUsedSize = ramInfo.extraData.mUsedSize
            try {
                // Silently skipped after unRegisterListener has cleared the listener.
                mRamInfoReceivedListener?.onRamInfoReceived(info)
            } catch (e: Exception) {
                Log.e(TAG, "exception while received ram info $e")
            }
        } else {
            try {
                mRamInfoReceivedListener?.onRamInfoReceived(getRamInfo(event.data))
            } catch (e: Exception) {
                Log.e(TAG, "exception while received ram info $e")
            }
        }
    }

    private fun sendMessage(runnable: Runnable) {
        mExecutorService.execute(runnable)
    }

    override fun getRamPath(nodeId: String) : String {
        return if (DeviceCareCompanionUtils.isOverWatchR(nodeId)) "/c_devicecare/memory/info"
        else "/c_ram/requestRamInfo"
    }

    /**
     * Other nodes get a single space as the payload.
     */
    override fun getRamPathData(nodeId: String) : String {
        return if (DeviceCareCompanionUtils.isOverWatchR(nodeId)) {
            JsonUtils.toJson(RamMessage().buildRequestMessage())
        } else " "
    }

    /**
     * Uses the same node check as getRamPath, so a reply is accepted only in the format that was
     * requested from that node.
     */
    override fun isCorrectRamRequest(messageEvent: MessageEvent) : Boolean {
        return if (DeviceCareCompanionUtils.isOverWatchR(messageEvent.sourceNodeId)) {
            messageEvent.path.startsWith("/c_devicecare/memory/")
        } else messageEvent.path == "/c_ram/resultRamInfo"
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        Log.d(TAG, "onDataChanged - $dataEvents")
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        Log.d(TAG, "onMessageReceived - $messageEvent.path")
        if (isCorrectRamRequest(messageEvent)) {
            handleRamResponse(messageEvent)
        }
    }

    fun registerListener(listener: RamInfoReceivedListener) {
        // Both clients must have this object attached or onMessageReceived never fires.
        mDataClient.addListener(this)
        mMessageClient.addListener(this)
        mRamInfoReceivedListener = listener
    }

    fun requestRamInfo(deviceId: String) {
        // Runs off the caller's thread because sendRamInfoRequest blocks on Tasks.await, which the
        // Play services Tasks API rejects on the main thread.
        sendMessage(Runnable { sendRamInfoRequest(deviceId, this) })
    }

    fun unRegisterListener() {
        mDataClient.removeListener(this)
        mMessageClient.removeListener(this)
        mRamInfoReceivedListener = null
    }

    companion object {
        private const val TAG = "DC.Stats.RamUsage"
        private const val SEPARATOR = ';'
        private const val GIGA_BYTE = 1024L * 1024L * 1024L

        // Sends the RAM info request to the node and waits for the send result
        internal fun sendRamInfoRequest(nodeId: String, usage: RamUsage) {
            // Fetches a fresh MessageClient rather than mMessageClient. The awaited integer is
            // only logged, and the RAM data itself arrives later through onMessageReceived.
            Log.d(TAG, "request RamInfo  node: $nodeId ")
            val client = Wearable.getMessageClient(usage.mContext)
            val path = usage.getRamPath(nodeId)
            val transData = usage.getRamPathData(nodeId).toByteArray()
            val send = client.sendMessage(nodeId, path, transData)
            try {
                val result: Int = Tasks.await(send)
                Log.d(TAG, "sendMessage result: $result")
            } catch (e: ExecutionException) {
                Log.e(TAG, "requestRamInfo ExecutionException $e")
            } catch (e: InterruptedException) {
                Log.e(TAG, "requestRamInfo InterruptedException $e")
            }
        }
    }
}
