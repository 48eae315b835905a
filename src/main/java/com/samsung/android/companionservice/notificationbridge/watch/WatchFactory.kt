/*
 * Keeps one Watch object per wearable node id and keeps it up to date from EventBus events and
 * from MessageParser feature-exchange callbacks. initialize must run first: it registers the
 * object with EventBus, sets the lateinit context, receiver and MessageManager, and installs this
 * object as MessageParser's callback. Each subscriber looks up the Watch for the event's node id
 * (getWatch creates one if needed), changes one status field and hands it to updateWatch.
 * updateWatch stores it, makes that node the last connected one and refreshes the cached mute
 * flag. Settings events instead replace the stored Watch with one built by NotificationInterface,
 * and WATCH_CREATED also runs the ready-to-use setup.
 */
package com.samsung.android.companionservice.notificationbridge.watch

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.notificationbridge.application.NotificationBridgeApplication
import com.samsung.android.companionservice.notificationbridge.companioninterface.NotificationInterface
import com.samsung.android.companionservice.notificationbridge.datalayer.MessageManager
import com.samsung.android.companionservice.notificationbridge.datalayer.MessageParser
import com.samsung.android.companionservice.notificationbridge.datalayer.MessageWatchCallback
import com.samsung.android.companionservice.notificationbridge.datalayer.MsgType
import com.samsung.android.companionservice.notificationbridge.datalayer.define.FeatureExchangeData
import com.samsung.android.companionservice.notificationbridge.debug.DebugModeUtil
import com.samsung.android.companionservice.notificationbridge.event.phone.PhoneStatusInfoEvent
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchConnectionStateChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchFeatureExchangeEvent
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchPSMStateChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchSettingsChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchWearingStateChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchWristDetectionChanged
import com.samsung.android.companionservice.notificationbridge.exception.MessageException
import com.samsung.android.companionservice.notificationbridge.log.DebugHistory
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.receiver.KnoxPolicyBroadcastReceiver
import com.samsung.android.companionservice.notificationbridge.utils.PermissionUtil
import com.samsung.android.companionservice.notificationbridge.watch.receiver.WatchReceiver
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object WatchFactory : MessageWatchCallback {

    private const val TAG = "WatchFactory"

    private const val IS_SUPPORT_MULTI_CONNECTION_FEATURE = false
    private const val MULTI_DEVICES = "multi_devices"

    /**
     * Maps node id to its Watch. getWatch and getLastConnectedWatch add a fresh Watch for an
     * unknown id, updateWatch overwrites the entry, and only removeWatch deletes it.
     */
    private val watchFactory = hashMapOf<String, Watch>()

    private lateinit var context: Context
    private lateinit var messageManager: MessageManager
    private lateinit var watchReceiver: WatchReceiver

    /**
     * A single flag, not kept per node: it holds NotificationInterface.isWatchMute for whichever
     * node last passed through updateWatch successfully.
     */
    private var _isWatchMute = false
    /**
     * Set in readyToUseNotificationBridge and sent with the feature-exchange request;
     * onFeatureExchanged reads it to decide whether to post PhoneStatusInfoEvent.
     */
    private var isDebugMode = false

    private var isMultiConnection = false

    /**
     * Written only by updateWatch after its checks pass, so it is either empty or a non-empty id
     * without a colon. While it is empty, the no-argument getWatch returns null.
     */
    var lastConnectedNodeId = ""
        @Synchronized get() = field
        private set(value) {field = value}

    fun isWatchSoundModeMute() = _isWatchMute

    /*
     * Initialize
     */
    @Synchronized fun initialize(_context: Context) {
        NBLog.enter(TAG, "initialize")
        EventBus.getDefault().register(this)

        context = _context
        watchReceiver = WatchReceiver(context)
        messageManager = MessageManager(context)

        // From here on, feature-exchange results parsed by MessageParser reach onFeatureExchanged.
        MessageParser.setMessageWatchCallback(this)
    }

    /*
     * Destroy
     */
    @Synchronized fun destroy() {
        NBLog.enter(TAG, "destroy")
        EventBus.getDefault().unregister(this)
        // Relies on initialize having run; otherwise the lateinit context and watchReceiver throw
        // UninitializedPropertyAccessException.
        context.unregisterReceiver(watchReceiver)
    }

    @Synchronized fun getWatch(): Watch? {
        return getLastConnectedWatch()
    }

    @Synchronized fun getWatch(nodeId: String): Watch? {
        // An empty id returns null and leaves the map unchanged. This is the only case in which
        // this overload returns null.
        if (TextUtils.isEmpty(nodeId)) {
            NBLog.e(TAG, "getWatch", "nodeId is null")
            return null
        }

        // Get-or-create: for any non-empty id, even one that was never connected, an empty Watch
        // is stored and returned. lastConnectedNodeId is not changed.
        val newWatch = if (watchFactory[nodeId] == null) Watch() else watchFactory[nodeId]
        watchFactory[nodeId] = newWatch!!
        return watchFactory[nodeId]
    }

    /**
     * Not synchronized itself; its only caller is the synchronized getWatch(), which already holds
     * the lock.
     */
    private fun getLastConnectedWatch(): Watch? {
        if (TextUtils.isEmpty(lastConnectedNodeId)) {
            NBLog.e(TAG, "getWatch", "lastConnectedNodeId is null")
            return null
        }
        val watchInfo = if (watchFactory[lastConnectedNodeId] == null) Watch() else watchFactory[lastConnectedNodeId]
        watchFactory[lastConnectedNodeId] = watchInfo!!
        return watchFactory[lastConnectedNodeId]
    }

    @Synchronized fun updateWatch(nodeId: String, watch: Watch): Boolean {
        NBLog.v(TAG, "updateWatch", "nodeId : $nodeId")

        if (TextUtils.isEmpty(nodeId)) {
            NBLog.e(TAG, "updateWatch", "nodeId is null")
            return false
        }

        // Rejects ids in colon-separated form. For example, "12:34:56:78:9A:BC" returns false and
        // leaves the map, lastConnectedNodeId and the mute flag unchanged.
        if (nodeId.contains(":")) {
            NBLog.e(TAG, "updateWatch", "nodeId is invalid. maybe bluetooth address")
            return false
        }

        // Every successful update moves lastConnectedNodeId to this node, whatever the event was,
        // including a disconnect.
        lastConnectedNodeId = nodeId
        _isWatchMute = NotificationInterface.isWatchMute(nodeId)
        NBLog.i(TAG, "updateWatch", "isWatchMute : $_isWatchMute")

        // Replaces the whole entry. Handlers that changed the instance they got from getWatch pass
        // that same instance back, while settings events store a newly built one.
        watchFactory[nodeId] = watch
        return true
    }

    @Synchronized fun removeWatch(nodeId: String) {
        NBLog.d(TAG, "removeWatch", nodeId)
        watchFactory.remove(nodeId)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWatchConnectionStateChanged(event: WatchConnectionStateChanged) {
        NBLog.d(TAG, "onWatchConnectionStateChanged", event.nodeId + " - connected : " + event.isConnected)
        // getWatch returns null only for an empty id, so this check skips the update only in that
        // case.
        val watchInfo = getWatch(event.nodeId)
        if (watchInfo != null) {
            watchInfo.status.isConnected = event.isConnected
            updateWatch(event.nodeId, watchInfo)
            if (!event.isConnected) {
                disableMultiConnectionState()
            }
        }

        if (event.isConnected) {
            // Runs on every connect event, even when the id was empty and no Watch was updated.
            PermissionUtil.checkPermission(context)

            if (NotificationBridgeApplication.isMainProcessBound().not()) {
                NotificationBridgeApplication.bindCompanionServiceFromEvent("onWatchConnectionStateChanged:Connected")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWatchWearingStateChanged(event: WatchWearingStateChanged) {
        NBLog.d(TAG, "onWatchWearingStateChanged", event.nodeId + " : " + event.wearingState)

        var watchInfo = getWatch(event.nodeId)
        var nodeId = event.nodeId

        // On eng builds, fall back to the last connected watch for testing
        if (Build.TYPE == "eng") {
            if (watchInfo == null) {
                NBLog.d2(TAG, "onWatchWearingStateChanged", "TEST : " + event.wearingState)
                watchInfo = getWatch()
                nodeId = lastConnectedNodeId
            }
        }

        if (watchInfo != null) {
            watchInfo.status.wearingState = event.wearingState
            updateWatch(nodeId, watchInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWatchWristDetectionStateChanged(event: WatchWristDetectionChanged) {
        NBLog.d(TAG, "onWatchWristDetectionStateChanged", "Changed to " + event.detectionValue)
        val watchInfo = getWatch(event.nodeId)
        if (watchInfo != null) {
            watchInfo.status.wristDetectionState = event.detectionValue
            updateWatch(event.nodeId, watchInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWatchPSMStateChanged(event: WatchPSMStateChanged) {
        NBLog.d(TAG, "onWatchPSMStateChanged", event.nodeId + " : " + event.psmState)
        val watch = getWatch(event.nodeId)
        if (watch != null) {
            watch.status.psmMode = event.psmState
            updateWatch(event.nodeId, watch)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWatchSettingsChanged(event: WatchSettingsChanged) {
        NBLog.d(TAG, "onWatchSettingsChanged", event.toString())

        // Actions not listed are ignored. Each branch stores a Watch even when
        // NotificationInterface returns null; it then falls back to a blank Watch, which drops the
        // node's earlier state.
        when (event.action) {
            "com.samsung.android.waterplugin.notifications.WATCH_CREATED" -> {
                PredefinedPackage.CallPackage.updateDefaultCallPackage(context)
                val watchInfo = NotificationInterface.createNotificationAppAndSettings(event.nodeId)
                updateWatch(event.nodeId, watchInfo ?: Watch())

                // The readiness setup runs only when NotificationInterface returned a real Watch,
                // not the blank fallback.
                if (watchInfo != null) {
                    readyToUseNotificationBridge(watchInfo, event.nodeId)
                }
            }

            "com.samsung.android.waterplugin.notifications.APPS_UPDATED" -> {
                val watchInfo = NotificationInterface.updateNotificationAppList(event.nodeId) ?: Watch()
                updateWatch(event.nodeId, watchInfo)
            }

            "com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED" -> {
                val watchInfo = NotificationInterface.updateNotificationSettings(event.nodeId) ?: Watch()
                updateWatch(event.nodeId, watchInfo)
            }
        }
    }

    override fun onFeatureExchanged(nodeId: String, features: FeatureExchangeData) {
        NBLog.d(TAG, "onFeatureExchanged", "$nodeId : $features")
        // Runs on the MessageParser callback thread and takes the lock only inside getWatch. With
        // an empty nodeId, watch is null and the feature values are dropped.
        val watch = getWatch(nodeId)

        watch?.features?.mutePending = features.mutePending
        watch?.features?.voip = features.voip
        watch?.features?.phoneActiveStatus = features.phoneActiveStatus

        // For example, if debug mode is on and the watch reports phoneActiveStatus true,
        // PhoneStatusInfoEvent(false) is posted; otherwise nothing is posted.
        if (isDebugMode && features.phoneActiveStatus) {
            EventBus.getDefault().post(PhoneStatusInfoEvent(false))
        }
    }

    private fun readyToUseNotificationBridge(watchInfo: Watch, nodeId: String) {
        DebugHistory.addStateChangeHistory("List Create", "$nodeId - ready to use")
        // Marked connected and stored before anything else, so the steps below and the later
        // feature-exchange reply find this node as the last connected watch.
        watchInfo.status.isConnected = true

        updateWatch(nodeId, watchInfo)

        // Request Debug Mode
        isDebugMode = DebugModeUtil.updateDebugMode(context)
        NBLog.d(TAG, "readyToUseNotificationBridge", "isDebugMode : $isDebugMode")
        EventBus.getDefault().post(WatchFeatureExchangeEvent(nodeId, MsgType.GET, isDebugMode))

        // Knox - Send change notification for the Knox container
        KnoxPolicyBroadcastReceiver.sendChangeNotificationForKnoxContainer(context)

        MessageException.sendActiveNotifications(context)

        // Watch is ready, Enable MultiConnection Feature if available
        if (enableMultiConnectionState()) {
            createAppListForMultiConnection()
        }
    }

    /*
     * MultiConnection
     */
    private fun enableMultiConnectionState(): Boolean {
        return false
    }

    private fun disableMultiConnectionState() {
    }

    private fun createAppListForMultiConnection() {
    }

    private fun getConnectedNodes(): List<Node> {
        // Tasks.await blocks the calling thread until the node query finishes, so this must not
        // run on the main thread, where Tasks.await throws IllegalStateException.
        val connectedNodesTask = Wearable.getNodeClient(context).connectedNodes
        try {
            val connectedNodes = Tasks.await(connectedNodesTask) as List<Node>

            NBLog.d(TAG, "connected nodes size: " + connectedNodes.size)
            return connectedNodes
        } catch (e: Exception) {
            NBLog.e(TAG, "getConnectedNodes", e.toString())
            return ArrayList()
        }
    }
}
