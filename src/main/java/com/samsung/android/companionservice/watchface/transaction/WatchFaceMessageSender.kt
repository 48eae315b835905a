package com.samsung.android.companionservice.watchface.transaction

import com.google.android.gms.tasks.Task
import android.content.Context
import android.text.TextUtils
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.TAG
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 메시지 센더 클래스. 메시지를 보낸다.
 * */
open class WatchFaceMessageSender {

    private var mContext: Context? = null
    protected var MESSAGE_PATH: String? = null


    /**
     * 메시지를 노드에 보낸다.
     *
     * @param deviceId ID of the target device to send the message to.
     * @param message DataMap to send.
     */
    fun sendOnMessage(deviceId: String?, message: DataMap) {
        // msgId only tags the log lines, and is null if the map has none.
        val id = message.getString("msgId")
        WFLog.w(TAG, "$id" + "Send : " + message)
        sendOnMessage(deviceId, message.toByteArray(), object : OnSentListener {
            @ExcludeJacocoCoverageGenerated
            override fun onResult(isSuccess: Boolean) {
                WFLog.w(TAG, "$id : request result $isSuccess")
            }
        })
    }

    /**
     * 메시지를 노드에 보낸다.
     *
     * @param deviceId ID of the target device to send the message to.
     * @param message  Data to send.
     * @param listener the callback to notify of the send result.
     * @param messagePath the path to send on; the path set when this is called, by default.
     */
    fun sendOnMessage(deviceId: String?, message: ByteArray?, listener: OnSentListener?, messagePath: String? = MESSAGE_PATH) {
        // This returns at once. The listener is called only when the send task completes. It is
        // never called if the peer node is empty, the client is null, or an exception is thrown.
        executorService.execute {
            val peerNodeId = WatchFaceDataMap.getPeerID(deviceId)
            if (TextUtils.isEmpty(peerNodeId)) {
                WFLog.e(TAG, "SendOnMessage :  node is empty !!")
                return@execute
            }

            try {
                val messagesClient = getMsgClient()
                if (messagesClient != null) {
                    val nodeTask = messagesClient.sendMessage(
                        peerNodeId, messagePath!!, message
                    )
                    nodeTask.addOnFailureListener { e -> handleSendFailure(this, e) }
                    nodeTask.addOnCompleteListener { task -> handleSendComplete(this, listener, task) }
                }
            } catch (e: Exception) {
                WFLog.e(TAG, "sendOnMessage Error : " + e.message)
            }
        }
    }

    interface OnSentListener {
        fun onResult(isSuccess: Boolean)
    }

    private fun getMsgClient(): MessageClient? {
        try {
            // setContext must be called first. Without it the `!!` throws and null is returned, so
            // nothing is sent.
            return Wearable.getMessageClient(mContext!!)
        } catch (e: Exception) {
            WFLog.e(
                TAG,
                com.samsung.android.companionapps.alarm.model.LogHelper.exceptionMessage(
                    e,
                    "getMsgClient() : exception during get msgClient "
                )
            )
        }
        return null
    }

    fun setContext(context: Context?) {
        this.mContext = context
    }

    fun setMessagePath(messagePath: String?) {
        MESSAGE_PATH = messagePath
    }

    companion object {
        @JvmStatic
        fun handleSendFailure(sender: WatchFaceMessageSender, e: Exception) {
            WFLog.e(sender.TAG, "sendOnMessage onFailure : " + e.message)
        }

        /** The send finished: its outcome goes to the listener. */
        @JvmStatic
        fun handleSendComplete(sender: WatchFaceMessageSender, listener: OnSentListener?, task: Task<*>) {
            val isSuccessful = task.isSuccessful
            LogHelper.logWithResult("sendOnMessage isSuccessful : ", sender.TAG, isSuccessful)
            // A failed task reports false here, in addition to the failure log.
            listener?.onResult(isSuccessful)
        }

        /**
         * 워치 페이스 커스터마이즈 정보를 주고 받는 메시지 경로
         */
        const val DATA_LINK_CUSTOMIZE_MESSAGE_PATH = "/w_module_watchface/msg"
        const val DATA_LINK_ORDER_MESSAGE_PATH = "/wcs_extension/sysui/watchface"
        const val DATA_LINK_SYSUI_MESSAGE_PATH = "/w_watchface_home/watchface/msg"

        /**
         * The queue is unbounded, so it never fills and the pool stays at 4 core threads. The
         * maximum of 5 and the 60 second idle timeout do not come into play. All instances share
         * this pool.
         */
        private val executorService: ExecutorService = ThreadPoolExecutor(
            4, 5, 60, TimeUnit.SECONDS,
            LinkedBlockingDeque()
        )
    }
}
