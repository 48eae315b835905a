/*
 * Receives watch face traffic from connected nodes through the Wearable listener callbacks and
 * routes it by path and message id. Messages, data items (from change events or node migration)
 * and channel events are first filtered to paths containing "watchface". Each is then mapped from
 * a node id to a device id through getCurrentDeviceId, which falls back to the id stored for this
 * context. Raw messages are dispatched by path, while DataMap payloads go through
 * classifyReceivedData, which picks a handler from the category of their msgId. Channel opens and
 * input closes go to the resource message listener, which is looked up afresh on each use and may
 * be null.
 */
package com.samsung.android.companionservice.watchface.transaction

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.manager.WatchFaceMessageManager
import com.samsung.android.companionservice.watchface.resource.listener.OnWatchFaceResourceMessageListener
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 메시지 리시버 클래스.
 * 메시지, 데이터, 채널 상태 변화를 감지한다.
 * */
internal class WatchFaceMessageReceiver : WearableListenerService() {
    /**
     * The service is itself a Context, so this getter returns the running service.
     */
    val mContext: Context
        get() = this
    private val watchFaceMessageManager = WatchFaceMessageManager.instance

    private val watchFaceResourceMessageListener: OnWatchFaceResourceMessageListener?
        get() = WRCompanionServiceInterface.getWatchFaceCompanion().watchFaceResourceMessageListener

    override fun onCreate() {
        super.onCreate()
        WFLog.d(TAG, "onCreate")
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        WFLog.d(TAG, "onMessageReceived : $messageEvent")
        val path = messageEvent.path
        if (isPathValid(path)) {
            WFLog.w(TAG, "onMessageReceived : $path")
            val currentDeviceId = getCurrentDeviceId(messageEvent.sourceNodeId)
            // Only a null id stops here; an empty id is logged inside getCurrentDeviceId but is
            // still passed on.
            if (currentDeviceId == null) return
            val data = messageEvent.data
            // Example routing: "/w_module_watchface/msg" contains DEVICE_MSG_PATH and is parsed as
            // a DataMap; "/w_watchface_home/watchface/msg" matches only HOME_MSG_PATH;
            // "/wcs_extension/sysui/watchface" passes isPathValid but matches neither, so it goes
            // to onJsonMessageReceived.
            if (path.contains(DEVICE_MSG_PATH)) {
                classifyReceivedData(DataMap.fromByteArray(data), currentDeviceId)
            } else if (path.contains(HOME_MSG_PATH)) {
                watchFaceMessageManager.onMessageReceived(data, currentDeviceId)
            } else {
                watchFaceMessageManager.onJsonMessageReceived(data, currentDeviceId)
            }
        }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        WFLog.d(TAG, "onDataChanged")
        dataEvents.iterator().forEach { dataEvent ->
            WFLog.d(TAG, "DataItem : " + dataEvent.dataItem)
            val dataItem: DataItem = dataEvent.dataItem
            handleDataItem(dataItem)
        }
    }

    override fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        WFLog.d(TAG, "onNodeMigrated " + nodeId)
        dataItemBuffer.iterator().forEach {
            WFLog.d(TAG, "onNodeMigrated : $dataItemBuffer")
            handleDataItem(it)
        }
    }

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        super.onChannelOpened(channel)
        // isValidStatus has already resolved a non-empty device id for this node; the same lookup
        // is repeated below, and the !! relies on it giving that result again.
        if (isValidStatus(channel)) {
            watchFaceResourceMessageListener?.onChannelOpened(
                mContext,
                channel,
                getCurrentDeviceId(channel.nodeId)!!
            )
        }
    }

    override fun onInputClosed(
        channel: ChannelClient.Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        super.onInputClosed(channel, closeReason, appSpecificErrorCode)
        if (isValidStatus(channel)) {
            // Only appSpecificErrorCode is forwarded to the listener; closeReason reaches just the
            // super call.
            watchFaceResourceMessageListener?.onInputClosed(
                mContext,
                channel,
                getCurrentDeviceId(channel.nodeId)!!, appSpecificErrorCode
            )
        }
    }

    override fun onOutputClosed(
        channel: ChannelClient.Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        super.onOutputClosed(channel, closeReason, appSpecificErrorCode)
    }

    override fun onChannelClosed(
        channel: ChannelClient.Channel,
        closeReason: Int,
        appSpecificErrorCode: Int
    ) {
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
        if (isPathValid(channel.path)) WFLog.w(
            TAG,
            "onChannelClosed by $closeReason / $appSpecificErrorCode in " + channel.path + " "
        )
    }

    private fun handleDataItem(dataItem: DataItem) {
        WFLog.d(TAG, "handleDataItem : $dataItem")
        if (isPathValid(dataItem.uri.path)) {
            WFLog.w(TAG, "handleDataItem uri path : " + dataItem.uri.path)
            // The data item URI host is used as the node id; when no device id can be resolved,
            // the item is dropped.
            val currentDeviceId = getCurrentDeviceId(dataItem.uri.host) ?: return
            val config = DataMapItem.fromDataItem(dataItem).dataMap
            WFLog.d(TAG, "config : $config")
            WFLog.d(TAG, "str : " + config.getString("msgId"))
            LogHelper.logWithValue("uri host : ", dataItem.uri.host, TAG)
            // Classification runs on Dispatchers.Default in a new scope, so this callback returns
            // without waiting, and items from one buffer may be classified concurrently.
            CoroutineScope(Dispatchers.Default).launch {
                classifyReceivedData(config, currentDeviceId)
            }
        }
    }


    /**
     * 들어오는 데이터의 메시지 종류를 분류한다.
     * [WatchFaceMessageClassifier] 클래스가 가지고 있는 구분자대로 메시지를 분기한다.
     */
    private fun classifyReceivedData(config: DataMap, currentDeviceId: String) {
        val msgId = config.getString("msgId")
        // handled stays false when msgId is absent, so the closing log fires.
        var handled = false

        msgId?.let {
            when (WatchFaceMessageClassifier.getMessageCategory(it)) {
                1 -> {
                    // The DataMap is serialized back to bytes so it can use the same entry point
                    // as raw path messages.
                    watchFaceMessageManager
                        .onJsonMessageReceived(config.toByteArray(), currentDeviceId)
                    handled = true
                }

                2 -> {
                    WatchFaceDataManager.onDataChanged(config, currentDeviceId)
                    handled = true
                }

                3 -> {
                    watchFaceResourceMessageListener?.let {
                        it.onMessageReceived(msgId, config, currentDeviceId)
                        handled = true
                    }
                }

                else -> {
                    WFLog.e(TAG, "onMessageReceived : no matching case for MsgId : $msgId")
                    handled = true
                }
            }
        }
        if (!handled) WFLog.e(TAG, "onMessageReceived : MsgId is null")
    }

    /**
     * Example: a null nodeId skips the map lookup and uses
     * WatchFaceSharedUtil.getDeviceID(mContext); a non-null map result, even an empty string, is
     * kept and only logged as missing.
     */
    fun getCurrentDeviceId(nodeId: String?): String? {
        var deviceId = nodeId?.let {
            WatchFaceDataMap.getDeviceID(nodeId)
        }
        if (deviceId == null) {
            deviceId = WatchFaceSharedUtil.getDeviceID(mContext)
        }
        if (deviceId.isNullOrEmpty()) {
            WFLog.w(TAG, "getCurrentDeviceId : $nodeId : deviceId is null ")
        }
        return deviceId
    }

    private fun isPathValid(path: String?): Boolean {
        // The match is a case-sensitive substring test, so any path containing "watchface"
        // anywhere passes.
        return (!path.isNullOrEmpty() && path.contains(WATCHFACE_STRING))
    }

    private fun isValidStatus(channel: ChannelClient.Channel): Boolean {
        // A channel needs both a watch face path and a non-empty device id for its node.
        return isPathValid(channel.path) && !getCurrentDeviceId(channel.nodeId).isNullOrEmpty()
    }

    companion object {
        private const val TAG = "WatchFaceMessageReceiver"
        private const val HOME_MSG_PATH = "/w_watchface_home/watchface/msg"
        /**
         * Unlike HOME_MSG_PATH, this is a fragment; it is matched with contains and checked first.
         */
        private const val DEVICE_MSG_PATH = "w_module_watchface"
        private const val WATCHFACE_STRING = "watchface"
    }
}
