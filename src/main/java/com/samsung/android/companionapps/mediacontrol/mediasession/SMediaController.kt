/*
 * Bridges the phone's media sessions, audio output and volume to connected wearable nodes over
 * wearable messages. Incoming MessageEvents are parsed as JSON in handleReceivedMessage and routed
 * by msgId either to a handler that acts on the phone or to a send method that reads current state
 * from the session helper, app manager or audio helper and replies through the message manager.
 * Anonymous listener objects turn session, controller, response, message and system callbacks into
 * the same send calls, mostly with type "4" and an empty node id. start registers those listeners
 * and starts every helper, and stop shuts them down in reverse order.
 * onDeviceConnectionStateChanged calls start when the node count becomes positive and stop when it
 * stops being positive.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppData
import com.samsung.android.companionapps.mediacontrol.message.SMediaMessageListener
import com.samsung.android.companionapps.mediacontrol.message.SMediaMessageManager
import com.samsung.android.companionapps.mediacontrol.util.AudioDeviceData
import com.samsung.android.companionapps.mediacontrol.util.SMediaAssetReader
import com.samsung.android.companionapps.mediacontrol.util.SMediaAudioHelper
import com.samsung.android.companionapps.mediacontrol.util.SMediaDeviceHelper
import com.samsung.android.companionapps.mediacontrol.util.SMediaSystemListener
import org.json.JSONObject

/**
 * Holds one lazily built instance of each helper and shares a single main-looper handler between
 * the audio and session helpers.
 */
class SMediaController(private val appContext: Context) {
    private val mainHandler: Handler
    /**
     * True between a completed start and the next stop; onDeviceConnectionStateChanged reads it so
     * that start and stop are not repeated.
     */
    private var serviceStarted: Boolean
    private val messageManager: SMediaMessageManager by lazy { SMediaMessageManager(appContext) }
    /**
     * The lazy block reads mainHandler, which is assigned in init; this is sound because the
     * helper is first built only after construction finishes.
     */
    private val audioHelper: SMediaAudioHelper by lazy { SMediaAudioHelper(appContext, mainHandler) }
    private val mediaAppManager: SMediaAppManager by lazy { SMediaAppManager(appContext) }
    private val mediaCommander: SMediaCommander by lazy { SMediaCommander(appContext) }
    private val sessionHelper: SMediaSessionHelper by lazy { SMediaSessionHelper(appContext, mainHandler) }

    // region SMediaSessionListener interface implementation
    private val sessionListenerImpl: SMediaSessionListener =
        object : SMediaSessionListener {
            // A null controller yields an empty package name. Both that case and a controller the
            // session helper rejects lead to the empty-info path; otherwise all four kinds of
            // state for the package are broadcast as type "1".
            override fun onActiveControllerInfoNeeded(controller: MediaController?) {
                val packageName = controller?.packageName ?: ""
                Log.i(Tag, "SMediaController.onActiveControllerInfoNeeded($packageName)")
                if (packageName.isEmpty() || sessionHelper.invalidActiveController(packageName)) {
                    // No valid active controller: send empty media info
                    sendEmptyMediaInfo("1", "")
                } else {
                    sendActiveMediaInfo("1", packageName)
                }
            }

            // Sends nothing unless rankChanged is true. With a null controller the package name is
            // "" and, for type "4", appByMessageType keeps it empty, so the empty app is reported.
            override fun onActiveControllerSet(controller: MediaController?, rankChanged: Boolean) {
                val packageName = controller?.packageName ?: ""
                Log.i(Tag, "SMediaController.onActiveControllerSet($packageName, $rankChanged)")
                if (rankChanged) {
                    sendActiveMediaInfo("4", packageName)
                }
            }
        }
    // endregion

    // region SMediaControllerListener interface implementation
    private val controllerListenerImpl =
        object : SMediaControllerListener {
            // Each controller callback ignores its argument and rereads the current state from the
            // session helper, broadcasting it to every node (empty node id).
            override fun onAudioInfoChanged(playbackInfo: MediaController.PlaybackInfo) {
                sendVolume("4", "")
            }

            override fun onMetadataChanged(metadata: MediaMetadata) {
                sendMediaMetadata("4", "", sessionHelper.getActivePackageName())
            }

            override fun onPlaybackStateChanged(state: PlaybackState) {
                sendPlaybackState("4", "", sessionHelper.getActivePackageName())
            }

            override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
                sendQueue("4", "", sessionHelper.getActivePackageName())
            }
        }
    // endregion

    // region SMediaResponseListener interface implementation
    private val responseListenerImpl =
        object : SMediaResponseListener {
            // Only asks the session helper to search for an active session again; no message is
            // sent to the node here.
            override fun onAppChangedOnWaiting(nodeId: String, appId: String?) {
                Log.i(Tag, "SMediaController.onAppChangedOnWaiting($nodeId, $appId)")
                sessionHelper.requestToFindActive()
            }

            // Order matters here: the node's view is cleared first, then the app response of type
            // "3" is sent, and only then does the search for a new active session start.
            override fun onNoAppResponse(nodeId: String, appId: String) {
                Log.i(Tag, "SMediaController.onNoAppResponse($nodeId, $appId)")
                sendEmptyMediaInfo("4", nodeId)
                messageManager.sendAppResponse("3", nodeId, appId)
                sessionHelper.requestToFindActive()
            }
        }
    // endregion

    // region SMediaMessageListener interface implementation
    private val messageListenerImpl =
        object : SMediaMessageListener {
            // Calls requestToFindActive with false, unlike the response listener, which uses the
            // no-argument form.
            override fun onRequestDataChanged(nodeId: String) {
                Log.i(Tag, "SMediaController.onRequestDataChanged($nodeId)")
                sessionHelper.requestToFindActive(false)
            }

            // Replies with type "0", so appByMessageType falls back to the active session's
            // package when the active package name is empty.
            override fun onWaitingStateChanged(nodeId: String) {
                Log.i(Tag, "SMediaController.onWaitingStateChanged($nodeId)")
                sendPlaybackState("0", nodeId, sessionHelper.getActivePackageName())
            }
        }
    // endregion

    // region SMediaSystemListener interface implementation
    private val systemListenerImpl =
        object : SMediaSystemListener {
            // Connected devices and the active output are read once, and the same values feed both
            // getAudioOutputDevices and the message, so the list and the raw data that are sent
            // agree.
            override fun onAudioOutputChanged() {
                val connectedDevices = audioHelper.getBluetoothOutputDevices()
                val activeDevice = audioHelper.getActiveAudioOutput()

                sendAudioOutputList(
                    "4",
                    "",
                    audioHelper.getAudioOutputDevices(connectedDevices, activeDevice),
                    connectedDevices,
                    activeDevice
                )
            }

            override fun onVolumeSettingsChanged() {
                sendVolume("4", "")
            }
        }
    // endregion

    init {
        // Runs after the property initializers; the listener objects only reach the lazy helpers
        // when they are invoked, so nothing here depends on the order.
        serviceStarted = false
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Picks the package to report. For example, ("4", "pkg.a") gives "pkg.a", ("0", "") gives the
     * active session's package, and ("4", "") gives "", which makes the callers send the empty
     * app.
     */
    private fun appByMessageType(messageType: String, appId: String): String {
        return if (appId.isNotEmpty()) {
            appId
        } else if (messageType == "0" || messageType == "1") {
            // For message types "0" and "1", fall back to the active session's app
            sessionHelper.getActivePackageName()
        } else {
            ""
        }
    }

    private fun handleAudioOutput(data: JSONObject) {
        // getInt and getString throw when a key is missing; there is no local catch, so the
        // exception reaches the catch in handleReceivedMessage.
        val audioDeviceType = data.getInt("audioDeviceType")
        val audioDeviceAddress = data.getString("audioDeviceAddress")
        audioHelper.changeAudioOutput(audioDeviceType, audioDeviceAddress)
    }

    private fun handleControlVolume(data: JSONObject) {
        val command = data.getString("command")
        // "value" is optional and defaults to "0", but "command" is required.
        val direction = data.optString("value", "0")
        audioHelper.controlVolume(sessionHelper.getActiveController(), command, direction)
    }

    /**
     * Has its own try/catch, so a malformed request is logged here instead of in the caller.
     */
    private fun handleCustomAction(nodeId: String, data: JSONObject) {
        try {
            val appId = data.getString("appId")
            val index = data.getInt("index")
            val action = data.getString("action")
            mediaCommander.handleCustomActionRequest(nodeId, appId, index, action)
        } catch (ex: Exception) {
            LogHelper.infoWithException("SMediaController.handleCustomAction(): ", Tag, ex)
        }
    }

    /**
     * The payload is UTF-8 JSON with string fields msgId, deviceId and msgType and an object field
     * data. Any exception in parsing or dispatch is caught at the end, and the message is dropped
     * after logging.
     */
    private fun handleReceivedMessage(messageEvent: MessageEvent) {
        try {
            val msgData = JSONObject.NULL
            val jsonData = String(messageEvent.data, Charsets.UTF_8)
            val jsonObject = JSONObject(jsonData)

            Log.i(Tag, "SMediaController.handleReceivedMessage($messageEvent): $jsonObject")

            // Data format
            //{
            //    "msgId": "?", // string
            //    "deviceId": "?", // string device node ID
            //    "msgType": "?", // string
            //    "data": "?" // jsonobject
            //}

            val msgId = jsonObject.getString("msgId")
            // A message without an id or without a sender node cannot be routed or answered, so it
            // is ignored silently.
            if (msgId.isEmpty()) return

            val nodeId = jsonObject.getString("deviceId")
            if (nodeId.isEmpty()) return

            val msgType = jsonObject.getString("msgType")
            // Messages of type "3" are never processed.
            if (msgType == "3") return

            // getJSONObject throws when data is missing or is not an object, so even messages that
            // do not use data must carry one.
            val data = jsonObject.getJSONObject("data")
            // A missing appId becomes "", which lets appByMessageType fall back to the active
            // package for types "0" and "1".
            val appId = data.optString("appId", "")

            when (msgId) {
                "oneui_version" -> sendOneUIVersion(msgType, nodeId)

                "audio_output" -> {
                    // Type "1" changes the output device, type "4" replies with the device list,
                    // and any other type is ignored.
                    if (msgType == "1") {
                        handleAudioOutput(data)
                    } else if (msgType == "4") {
                        val connectedDevices = audioHelper.getBluetoothOutputDevices()
                        val activeDevice = audioHelper.getActiveAudioOutput()

                        sendAudioOutputList(
                            msgType,
                            nodeId,
                            audioHelper.getAudioOutputDevices(connectedDevices, activeDevice),
                            connectedDevices,
                            activeDevice
                        )
                    }
                }

                "control_volume" -> handleControlVolume(data)

                "volume" -> sendVolume(msgType, nodeId)

                "playbackstate" -> sendPlaybackState(msgType, nodeId, appId)

                "mediametadata" -> sendMediaMetadata(msgType, nodeId, appId)

                "queue" -> sendQueue(msgType, nodeId, appId)

                "block_list" -> sendBlockList(msgType, nodeId, data)

                "remote_action" -> handleRemoteAction(nodeId, data)

                "remote_control" -> handleRemoteControl(nodeId, data)

                "custom_action" -> handleCustomAction(nodeId, data)

                "media_app" -> sendMediaApp(msgType, nodeId, appId)

                "request_data" -> handleRequestData(nodeId, data)

                else -> Log.i(Tag, "SMediaController.handleReceivedMessage($msgId): Undefined")
            }
        } catch (ex: Exception) {
            LogHelper.infoWithException("SMediaController.handleReceivedMessage(): ", Tag, ex)
        }
    }

    private fun handleRemoteAction(nodeId: String, data: JSONObject) {
        try {
            val appId = data.getString("appId")
            // action is read as a long, whereas keyCode in handleRemoteControl is read as an int;
            // all three fields are required.
            val action = data.getLong("action")
            val extra = data.getString("extra")
            mediaCommander.handleActionRequest(nodeId, appId, action, extra)
        } catch (ex: Exception) {
            LogHelper.infoWithException("SMediaController.handleRemoteControl(): ", Tag, ex)
        }
    }

    private fun handleRemoteControl(nodeId: String, data: JSONObject) {
        try {
            val appId = data.getString("appId")
            val keyCode = data.getInt("keyCode")
            val extra = data.getString("extra")
            mediaCommander.handleControlRequest(nodeId, appId, keyCode, extra)
        } catch (ex: Exception) {
            LogHelper.infoWithException("SMediaController.handleRemoteControl(): ", Tag, ex)
        }
    }

    private fun handleRequestData(nodeId: String, data: JSONObject) {
        // Only stores the request data per node in the message manager; nothing is sent from here.
        messageManager.setRequestData(nodeId, data)
    }

    /**
     * Broadcasts metadata, playback state, queue and volume, in that order, to all nodes using the
     * given app id.
     */
    private fun sendActiveMediaInfo(messageType: String, appId: String) {
        sendMediaMetadata(messageType, "", appId)
        sendPlaybackState(messageType, "", appId)
        sendQueue(messageType, "", appId)
        sendVolume(messageType, "")
    }

    private fun sendAudioOutputList(
        messageType: String,
        nodeId: String,
        audioDevices: List<AudioDeviceData>,
        bluetoothDevices: List<BluetoothDevice>?,
        activeAudioDevice: Pair<Int, String>
    ) {
        messageManager.sendAudioOutputList(messageType, nodeId, audioDevices, bluetoothDevices, activeAudioDevice)
    }

    private fun sendBlockList(messageType: String, nodeId: String, data: JSONObject) {
        // A missing "version" throws, and that is caught by handleReceivedMessage. When the asset
        // reader returns null, no reply is sent.
        val assetData = SMediaAssetReader.readMediaControllerWatchAsset(appContext, data.getString("version"))
        if (assetData != null) {
            messageManager.sendBlockList(messageType, nodeId, assetData)
        }
    }

    /**
     * nodeId reaches only sendVolume; the other three calls use an empty node id and an empty app
     * id, so which branch they take is decided by appByMessageType for this message type.
     */
    private fun sendEmptyMediaInfo(messageType: String, nodeId: String) {
        Log.i(Tag, "SMediaController.sendEmptyMediaInfo($messageType, $nodeId)")
        sendMediaMetadata(messageType, "", "")
        sendPlaybackState(messageType, "", "")
        sendQueue(messageType, "", "")
        sendVolume(messageType, nodeId)
    }

    private fun sendMediaApp(messageType: String, nodeId: String, appId: String) {
        // The log line below runs whether or not the app was found; the message itself is skipped
        // when getApp returns null.
        if (messageManager.inactiveConnection(nodeId)) return
        val mediaApp = mediaAppManager.getApp(appId)
        if (mediaApp != null) {
            messageManager.sendMediaApp(messageType, nodeId, mediaApp)
        }
        Log.i(Tag, "$MediaAppTag($messageType, $nodeId, $appId)")
    }

    /**
     * Three outcomes: an empty package sends the empty app with blank metadata; a package the
     * session helper accepts sends its app with the active metadata, or blank metadata if that is
     * null; a rejected package, or an app that is not found, sends nothing.
     */
    private fun sendMediaMetadata(messageType: String, nodeId: String, appId: String) {
        if (messageManager.inactiveConnection(nodeId)) return
        val packageName = appByMessageType(messageType, appId)
        if (packageName.isEmpty()) {
            val mediaApp = mediaAppManager.getEmptyApp()
            messageManager.sendMediaMetadata(messageType, nodeId, mediaApp, MediaMetadata.Builder().build())
        } else if (!sessionHelper.invalidActiveController(packageName)) {
            val mediaApp = mediaAppManager.getApp(packageName)
            if (mediaApp != null) {
                messageManager.sendMediaMetadata(messageType, nodeId, mediaApp, sessionHelper.getActiveMediaMetadata() ?: MediaMetadata.Builder().build())
            }
        }
    }

    private fun sendOneUIVersion(messageType: String, nodeId: String) {
        messageManager.sendOneUIVersion(
            messageType,
            nodeId,
            SMediaDeviceHelper.oneUIVersion(appContext)
        )
    }

    /**
     * Follows the same three-way choice as sendMediaMetadata, and in the real-app case it also
     * attaches the active session's extras.
     */
    private fun sendPlaybackState(messageType: String, nodeId: String, appId: String) {
        if (messageManager.inactiveConnection(nodeId)) return
        val packageName = appByMessageType(messageType, appId)
        if (packageName.isEmpty()) {
            val mediaApp = mediaAppManager.getEmptyApp()
            messageManager.sendPlaybackState(messageType, nodeId, mediaApp, PlaybackState.Builder().build())
        } else if (!sessionHelper.invalidActiveController(packageName)) {
            val mediaApp = mediaAppManager.getApp(packageName)
            if (mediaApp != null) {
                messageManager.sendPlaybackState(
                    messageType, nodeId, mediaApp, sessionHelper.getActivePlaybackState() ?: PlaybackState.Builder().build(), sessionHelper.getActiveExtras()
                )
            }
        }
    }

    /**
     * Follows the same three-way choice; the empty case sends an empty title and an empty list.
     */
    private fun sendQueue(messageType: String, nodeId: String, appId: String) {
        if (messageManager.inactiveConnection(nodeId)) return
        val packageName = appByMessageType(messageType, appId)
        if (packageName.isEmpty()) {
            val mediaApp = mediaAppManager.getEmptyApp()
            messageManager.sendQueue(messageType, nodeId, mediaApp, "", listOf())
        } else if (!sessionHelper.invalidActiveController(packageName)) {
            val mediaApp = mediaAppManager.getApp(packageName)
            if (mediaApp != null) {
                messageManager.sendQueue(
                    messageType, nodeId, mediaApp, sessionHelper.getActiveQueueTitle(), sessionHelper.getActiveQueue()
                )
            }
        }
    }

    /**
     * Volumes are computed against the active controller and are sent regardless of which app is
     * active.
     */
    private fun sendVolume(messageType: String, nodeId: String) {
        if (messageManager.inactiveConnection(nodeId)) return
        messageManager.sendVolume(
            messageType,
            nodeId,
            audioHelper.getVolumes(sessionHelper.getActiveController())
        )
    }

    //============================================================================================
    // Service handler methods
    //============================================================================================
    fun onDeviceConnectionStateChanged(nodeId: String, btAddress: String, connected: Boolean) {
        // The message manager updates its node bookkeeping and returns the number of connected
        // nodes, which drives start and stop below.
        val connectionCount = messageManager.nodeConnectionStateChanged(nodeId, btAddress, connected)
        Log.i(Tag, "SMediaController.onDeviceConnectionStateChanged(): $connectionCount")
        if (connectionCount > 0) {
            if (!serviceStarted) start()
        } else if (serviceStarted) {
            stop()
        }
    }

    fun onMessageReceived(messageEvent: MessageEvent?) {
        // Messages that arrive before the session service has started, or null events, are
        // dropped.
        if (sessionHelper.sessionServiceStarted() && messageEvent != null) {
            handleReceivedMessage(messageEvent)
        }
    }

    fun onServiceInitialized() {
    }

    /**
     * The message, audio, app and commander helpers start first. Then all listener sets are added
     * to the session helper in a fixed order before it starts, so they are in place before it
     * runs. serviceStarted becomes true only after every step has run.
     */
    fun start() {
        Log.i(Tag, "SMediaController.start(): [$serviceStarted]")
        messageManager.start(messageListenerImpl)
        audioHelper.start(systemListenerImpl)
        mediaAppManager.start()
        mediaCommander.start(responseListenerImpl)
        with(sessionHelper) {
            addListener(mediaAppManager.sessionListenerImpl)
            addListener(mediaCommander.sessionListenerImpl, mediaCommander.controllerListenerImpl)
            addListener(sessionListenerImpl, controllerListenerImpl)
            start()
        }
        serviceStarted = true
    }

    fun startBtProfile() {
        audioHelper.startBtProfile()
    }

    /**
     * Shuts down in the reverse order of start, beginning with the session helper so that no more
     * session callbacks call into the helpers being stopped.
     */
    fun stop() {
        sessionHelper.stop()
        mediaCommander.stop()
        mediaAppManager.stop()
        audioHelper.stop()
        messageManager.stop()
        serviceStarted = false
        Log.i(Tag, "SMediaController.stop(): [$serviceStarted]")
    }

    fun stopBtProfile() {
        audioHelper.stopBtProfile()
    }

    /**
     * Tag prefixes every log call in the class, and MediaAppTag is used only by the sendMediaApp
     * log line.
     */
    companion object {
        private const val Tag = "smedia"
        private const val MediaAppTag = "SMediaController.sendMediaApp"
    }
}

private const val TAG = "smedia"
private const val logHeader = "SMediaController."
