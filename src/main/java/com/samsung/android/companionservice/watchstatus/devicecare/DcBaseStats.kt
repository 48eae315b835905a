/*
 * Base for stats components that exchange data with a watch over the Wearable data layer.
 * registerClient puts a forwarding listener into DcCompanionLinker, so incoming data items and
 * messages reach the subclass's processDataItem and processMessageReceived. Those handlers can
 * turn the input into Commands through createDataCommand or createMessageCommand. Outgoing
 * requests go through sendRequestMessage, which serializes a Message to JSON and sends it on a
 * small thread pool. Coroutines in this scope run on Dispatchers.Default under mBaseJob and
 * mExceptionHandler.
 */
package com.samsung.android.companionservice.watchstatus.devicecare

import android.content.Context
import android.os.IInterface
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.Command
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.CommandFactory
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.IDataCallBack
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.Message
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.MessageFactory
import com.samsung.android.companionservice.watchstatus.devicecare.common.util.JsonUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.g0

abstract class DcBaseStats(context: Context) : CoroutineScope, IDataCallBack {
    abstract val TAG: String

    abstract var mDataClient: DataClient

    abstract var mMessageClient: MessageClient

    abstract var mNodeClient: NodeClient

    /**
     * Both lateinit fields must be assigned before coroutineContext is read, or any launch in this
     * scope throws UninitializedPropertyAccessException.
     */
    open lateinit var mBaseJob: g0

    open lateinit var mExceptionHandler: CoroutineExceptionHandler

    var mContext = context

    override val coroutineContext: CoroutineContext
        get() = mBaseJob + Dispatchers.Default + mExceptionHandler

    val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * Built on the first sendMessage call with four core threads. The queue is unbounded, so
     * submitted work waits instead of being rejected.
     */
    private val mExecutorService: ExecutorService by lazy {
        ThreadPoolExecutor(4, 5, 60L, TimeUnit.SECONDS, LinkedBlockingDeque())
    }

    /**
     * Computed once on first access, so registerClient and unRegisterClient use the same key. Two
     * instances with the same TAG that read it in the same millisecond get equal keys, and the
     * later registration replaces the earlier one.
     */
    internal val LISTENER_IDENTIFIER_KEY by lazy {
        "${this.TAG}_${System.currentTimeMillis()}"
    }

    /**
     * Adapter handed to the linker that only forwards to this object's abstract handlers, so
     * subclasses never implement DcLinkerListener themselves.
     */
    private val mDcLinkerListener = object : DcLinkerListener {
        override fun onDataChange(item: DataItem) {
            processDataItem(item)
        }

        override fun onMessageReceived(messageEvent: MessageEvent) {
            this@DcBaseStats.processMessageReceived(messageEvent)
        }
    }

    /**
     * Until this runs, nothing the linker dispatches reaches this instance. Calling it again just
     * replaces the same entry.
     */
    fun registerClient() {
        DcCompanionLinker.create(LISTENER_IDENTIFIER_KEY, mDcLinkerListener)
    }

    /**
     * Without this, the linker keeps a reference to this instance and keeps calling its handlers.
     */
    fun unRegisterClient() {
        DcCompanionLinker.destroy(LISTENER_IDENTIFIER_KEY)
    }

    abstract fun processDataItem(item: DataItem)

    abstract fun processMessageReceived(messageEvent: MessageEvent)

    abstract fun destroy()

    open fun shouldRegisterDataClient(): Boolean {
        return true
    }

    /**
     * The anonymous IDataCallBack forwards both getListCallBack overloads to this instance, so the
     * command works on the same maps this object returns.
     */
    fun <T> createDataCommand(mNotifiedData: T, item: DataItem): Command {
        return CommandFactory.createCommand(mNotifiedData, mContext, item, object : IDataCallBack {
            override fun getListCallBack(key: Int): ConcurrentHashMap<String, IInterface> {
                return this@DcBaseStats.getListCallBack(key)
            }

            override fun getListCallBack(): ConcurrentHashMap<String, IInterface> {
                return this@DcBaseStats.getListCallBack()
            }
        })
    }

    /**
     * The id read from the event picks which Message MessageFactory builds. That object and the
     * raw event go to CommandFactory with the same forwarding callback.
     */
    fun createMessageCommand(messageEvent: MessageEvent): Command {
        val msgId = MessageFactory.getMsgId(messageEvent)
        val msgObj = MessageFactory.createMessageByMsgId(msgId, messageEvent)
        return CommandFactory.createCommand(mContext, msgObj, messageEvent, object : IDataCallBack {
            override fun getListCallBack(key: Int): ConcurrentHashMap<String, IInterface> {
                return this@DcBaseStats.getListCallBack(key)
            }

            override fun getListCallBack(): ConcurrentHashMap<String, IInterface> {
                return this@DcBaseStats.getListCallBack()
            }
        })
    }

    /**
     * Returns at once. Queued tasks start in submission order, but up to four run together, so
     * sends may finish out of order.
     */
    fun sendMessage(runnable: Runnable) {
        mExecutorService.execute(runnable)
    }

    fun sendRequestMessage(deviceId: String, message: Message, path: String) {
        // Runs on the caller's thread before queuing, so the JSON built later on the pool includes
        // whatever this sets.
        message.buildRequestMessage()
        sendMessage {
            Log.i(TAG, "msg $message   node: $deviceId path: $path")
            val messageClient = Wearable.getMessageClient(mContext)
            val payload = JsonUtils.toJson(message)
            val messageTask = messageClient.sendMessage(deviceId, path, payload.toByteArray(Charsets.UTF_8))

            // On success the result is the request id from MessageClient.sendMessage. Failure and
            // cancel go to DcBaseStatsListener.
            messageTask.addOnSuccessListener { result -> logSendMessageSuccess(this, result) }
            messageTask.addOnFailureListener(DcBaseStatsListener(this))
            messageTask.addOnCanceledListener(DcBaseStatsListener(this))

            // Blocks the executor thread until the send task completes
            try {
                // Each pending send holds a pool thread until it completes, so four slow sends
                // delay every later one. A failed send is logged both by the failure listener and
                // in the ExecutionException branch.
                val result = Tasks.await(messageTask)
                Log.i(TAG, "sendMessageTask result: $result")
            } catch (e: ExecutionException) {
                Log.e(TAG, "sendMessageTask $message ExecutionException $e")
            } catch (e: InterruptedException) {
                Log.e(TAG, "sendMessageTask $message InterruptedException $e")
            }
        }
    }

    companion object {
        /**
         * The linker and listener service build their log tags from this prefix.
         */
        const val TAG_PREFIX = "DC.Stats."

        /** The stats message was canceled (DcBaseStatsListener). */
        @JvmStatic
        fun logSendMessageCanceled(stats: DcBaseStats) {
            Log.w(stats.TAG, "sendMessageTask OnCanceled")
        }

        /** The stats message failed (DcBaseStatsListener). */
        @JvmStatic
        fun logSendMessageFailure(stats: DcBaseStats, e: Exception) {
            Log.e(stats.TAG, "sendMessageTask OnFailure: $e ")
        }

        /** A task's result handed to its callback (ModelChangeListener's default action). */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Any?, result: Any?) {
            callback(result)
        }

        @JvmStatic
        fun logSendMessageSuccess(stats: DcBaseStats, result: Int) {
            Log.i(stats.TAG, "sendMessageTask OnSuccess: $result")
        }
    }
}
