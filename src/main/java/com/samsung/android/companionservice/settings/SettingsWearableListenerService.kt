/*
 * Receives Wearable Data Layer events from the watch and forwards settings changes to the
 * phone-side settings linker. Data items arriving through onDataChanged or onNodeMigrated go
 * through processDataItem. It keeps only paths under the watch-setting prefix, logs them and hands
 * them to the DND manager. For items the watch wrote, power-saving items become a broadcast plus a
 * linker update, the wrist-detection item is stored and broadcast, and any other path is expanded
 * through settingsDataItemSetMap into linker updates. Messages are handed to the linker's post and
 * dispatched by path in messageLambda, while the connection, channel and capability callbacks only
 * log, most of them then deferring to the base class.
 */
package com.samsung.android.companionservice.settings

import android.content.Intent
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.settings.data.MessageResponseType
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.dataitem.SecuritySettings
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.companionservice.settings.dataitemlogger.DataItemLogger
import com.samsung.android.companionservice.settings.dataitemmap.settingsDataItemSetMap
import com.samsung.android.companionservice.settings.dataitemmonitor.DataItemMonitor
import com.samsung.android.companionservice.settings.dnd.DndTurnOnNowDataItemManager
import com.samsung.android.companionservice.settings.message.SettingsMessage
import com.samsung.android.companionservice.settings.showonphone.OpenVisionEnhancementMessageEvent
import com.samsung.android.companionservice.settings.util.getDataMap
import com.samsung.android.companionservice.settings.util.getValueBy
import com.samsung.android.companionservice.settings.util.toStringExt
import com.samsung.android.plugin.sharedlib.settings.SettingsSharedUtil
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsWearableListenerService : WearableListenerService() {

    private val TAG = SettingsWearableListenerService::class.java.simpleName


    override fun onCreate() {
        super.onCreate()

        WSLog.d(TAG, "onCreate()")
    }

    override fun onNodeMigrated(nodeId: String, dataItemBuffer: DataItemBuffer) {
        WSLog.i(TAG, "onNodeMigrated() : $nodeId, $dataItemBuffer")
        // Each migrated item is reported to DataItemMonitor and then goes through the same
        // processing as a freshly changed item.
        for (dataItem in dataItemBuffer) {
            DataItemMonitor.onNodeMigrated(nodeId, dataItem)
            processDataItem(dataItem)
        }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        WSLog.d(TAG, "onDataChanged() : $dataEvents")

        for (event in dataEvents) {
            DataItemMonitor.onDataChanged(event)
            // Only TYPE_CHANGED events (value 1) are processed; deleted items still reach
            // DataItemMonitor but go no further.
            if (event.type == 1) {
                processDataItem(event.dataItem)
            }
        }
    }

    override fun onChannelOpened(channel: ChannelClient.Channel) {
        WSLog.i(TAG, "onChannelOpened() : $channel")
        super.onChannelOpened(channel)
    }

    override fun onChannelClosed(channel: ChannelClient.Channel, closeReason: Int, errorCode: Int) {
        WSLog.i(TAG, "onChannelClosed() : $channel, $closeReason, $errorCode")
        super.onChannelClosed(channel, closeReason, errorCode)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        WSLog.i(TAG, "onMessageReceived() : ${messageEvent.path}, ${messageEvent.sourceNodeId}, ${String(messageEvent.data, Charsets.UTF_8)}")
        val path = messageEvent.path
        // The path is read here, and the linker's post decides when and on which thread
        // messageLambda runs.
        SettingsCompanionLinker.post {
            messageLambda(path, messageEvent)
        }
    }

    /**
     * Unlike the other callbacks, this one does not call the base implementation; it only logs.
     */
    override fun onConnectedNodes(list: List<Node>) {
        WSLog.i(TAG, "onConnectedNodes() : $list")
    }


    override fun onPeerConnected(node: Node) {
        WSLog.i(TAG, "onPeerConnected() : $node")
        super.onPeerConnected(node)
    }

    override fun onPeerDisconnected(node: Node) {
        WSLog.i(TAG, "onPeerDisconnected() : $node")
        super.onPeerDisconnected(node)
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        WSLog.i(TAG, "onCapabilityChanged() : ${capabilityInfo}")
        super.onCapabilityChanged(capabilityInfo)
    }

    private fun processDataItem(dataItem: DataItem) {
        // A URI without a path becomes an empty string, which fails the prefix check below, so the
        // item is dropped.
        val path = dataItem.uri.path ?: ""
        // Null when the item has no DataMap or no "from" string; null never equals "watch", so
        // such items stop after logging and DND handling.
        val from = getDataMap(dataItem)?.getString("from")
        WSLog.i(TAG, "processDataItem() : ${dataItem.uri.path}, size=${dataItem.data?.size}, from=$from")
        if (!path.startsWith("/w_module_sec_watch_setting")) {
            return
        }

        // Logging and the DND manager see every prefixed item, whatever its origin, because they
        // run before the "from" filter.
        DataItemLogger.log(dataItem)

        DndTurnOnNowDataItemManager.onDataChanged(dataItem)

        if (from != "watch") {
            return
        }

        // Every path under the psm prefix takes this branch, such as
        // "/w_module_sec_watch_setting/psm/x", even if settingsDataItemSetMap also has an entry
        // for it.
        if (path.startsWith("/w_module_sec_watch_setting/psm")) {
            sendBroadcastForPSM(dataItem)
            onPSMStatusChanged(dataItem)
        } else if (path == SecuritySettings.WRIST_DETECTION.uriPath) {
            // The URI host names the sending node; an absent host is passed as an empty string.
            sendWristDetectionForProvider(dataItem, dataItem.uri.host ?: "")
        } else {
            // The lookup yields a collection whose values are DataItemInfo; each value drives its
            // own onDataChanged with its own key and type, so one data item can produce several
            // linker updates.
            val settingDataItemSet = settingsDataItemSetMap[path]
            if (settingDataItemSet != null) {
                for (setting in settingDataItemSet) {
                    onDataChanged(dataItem, setting.value)
                }
            } else {
                WSLog.e(TAG, "processDataItem() : Not found! : $path")
            }
        }
    }

    private fun sendWristDetectionForProvider(dataItem: DataItem, fromNodeId: String) {
        // The flag defaults to false when the key is absent, and its negation is what gets stored
        // and broadcast: a stored true yields false, a missing key yields true.
        val prevWristDetectionState = DataMapItem.fromDataItem(dataItem).dataMap.getBoolean(SecuritySettings.WRIST_DETECTION.key, false);
        SettingsSharedUtil.setWristDetection(HMApplication.getAppContext(), !prevWristDetectionState)
        SettingsSharedUtil.sendWristDetectionBroadCast(HMApplication.getAppContext(), !prevWristDetectionState, fromNodeId)
        WSLog.i(TAG, "wrist detection : ${!prevWristDetectionState}")
    }

    private fun onDataChanged(dataItem: DataItem, settingsDataItemInfo: DataItemInfo) {
        onDataChanged(
            dataItem,
            settingsDataItemInfo.key,
            settingsDataItemInfo.valueType,
            settingsDataItemInfo.dataOwner
        )
    }


    /**
     * Whatever owner is passed, the item sent to the linker is tagged From.WATCH and
     * DataOwner.WATCH.
     */
    private fun onDataChanged(dataItem: DataItem, key: String, valueType: ValueType, owner: DataOwner) {
        // getValueBy reads the key as the given ValueType; the result may be null and is forwarded
        // as it is.
        val value: Any? = dataItem.getValueBy(key, valueType)
        val settingsWearableDataItem =
            SettingsDataItem(
                dataItem.uri,
                key,
                value,
                valueType,
                From.WATCH,
                DataOwner.WATCH
            )

        WSLog.i(TAG, "onDataChanged() : ${settingsWearableDataItem.uri.path} -> ${settingsWearableDataItem.value.toStringExt()}")
        // The linker call is wrapped twice: the post, then a new coroutine on Dispatchers.Main, so
        // SettingsCompanionLinker.onDataChanged runs on the main thread.
        SettingsCompanionLinker.post {
            CoroutineScope(Dispatchers.Main).launch {
                SettingsCompanionLinker.onDataChanged(settingsWearableDataItem)
            }
        }
    }

    private fun onPSMStatusChanged(dataItem: DataItem) {
        // Power-saving items bypass the map lookup and are always sent as the single Int key
        // "key_psm_status".
        onDataChanged(dataItem, "key_psm_status", ValueType.Int, DataOwner.WATCH)
    }

    fun sendBroadcastForPSM(item: DataItem) {
        // The item must carry data because of the non-null assertion; the status defaults to 0
        // when the key is missing.
        val isPSMEnabled: Int = DataMap.fromByteArray(item.data!!).getInt("key_psm_status", 0)

        val intent = Intent("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED")
        // The extra holds the raw Int status rather than a Boolean, so receivers have to read it
        // as an Int.
        intent.putExtra("isLowPower", isPSMEnabled)
        // The node id is the URI host and may be null.
        intent.putExtra("nodeId", item.uri.host)
        sendBroadcast(intent)
        WSLog.i(
            TAG,
            "sendBroadcast com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED isLowPower : $isPSMEnabled"
        )
    }

    companion object {
        /**
         * A watch message on [path] goes to the settings linker: the first matching branch wins,
         * so the exact vision-enhancement path is tested before any prefix. Paths that match
         * nothing are ignored.
         */
        @JvmStatic
        fun messageLambda(path: String, messageEvent: MessageEvent) {
            when {
                SettingsMessage.ACCESSIBILITY_OPEN_VISION_ENHANCEMENT.uriPath == path -> {
                    SettingsCompanionLinker.showOnPhone(OpenVisionEnhancementMessageEvent(messageEvent))
                }

                // Both show-on-phone prefixes pass the unchanged event to showOnPhone.
                path.startsWith("/w_module_sec_watch_setting/show_on_phone") -> {
                    SettingsCompanionLinker.showOnPhone(messageEvent)
                }

                path.startsWith("/w_module_sec_watch_setting/advanced/disconnection_alert/message_to_gw") -> {
                    SettingsCompanionLinker.showOnPhone(messageEvent)
                }

                // These branches differ only in the MessageResponseType name handed to the linker
                // along with the raw event.
                path.startsWith(GeneralSettings.KEYBOARD_SETTING_RESET.uriPath) -> {
                    SettingsCompanionLinker.onMessageReceived(MessageResponseType.KEYBOARD_SETTINGS_RESET_COMPLETED.toString(), messageEvent)
                }

                path.startsWith(GeneralSettings.DOWNLOADING_LANGUAGE_STATUS.uriPath) -> {
                    SettingsCompanionLinker.onMessageReceived(MessageResponseType.LANGUAGE_DOWNLOAD_STATUS_CHANGED.toString(), messageEvent)
                }

                path.startsWith(SettingsMessage.DURING_CALL.uriPath) -> {
                    SettingsCompanionLinker.onMessageReceived(MessageResponseType.CAN_NOT_PLAY_DURING_CALL_MESSAGE_RESPONSE.toString(), messageEvent)
                }

                path.startsWith(SettingsMessage.CREATE_DATAITEM_RES.uriPath) -> {
                    // Only the sending node id is used; the message payload is ignored.
                    SettingsCompanionLinker.onFinishDataItemInitialized(messageEvent.sourceNodeId)
                }

                path.startsWith(SettingsMessage.DISCONNECTION_ALERT_MUTE_RES.uriPath) -> {
                    // The payload is not read, so any message on this path is reported as muted.
                    SettingsCompanionLinker.onDisconnectionAlertMuteResponse(isMuted = true)
                }
            }
        }
    }
}
