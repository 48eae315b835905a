/*
 * Routes remote media requests from nodes to Android media sessions or to plain media keys. Each
 * request creates its node's SMediaAppResponse first, then runs on an IO coroutine where
 * decideUseCase picks the route: the requested app's controller, the active controller, or a key
 * through SMediaAudioResponse. sessionListenerImpl keeps the active controller and the controller
 * list up to date. Playback and metadata changes from controllerListenerImpl go to
 * verifyWaitingController, so each node's pending wait can end. start and stop pass the listener
 * to every node response and to the audio response, or clear it.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.os.Bundle
import android.media.session.PlaybackState
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "smedia"
private const val logHeader = "SMediaCommander."

private const val noKeyCode = 0
private const val noAction: Long = 0
private const val noTargetAndNoActive = 0
private const val noTargetAndActive = 1
private const val targetAndNoNeedActive = 2

class SMediaCommander(private val context: Context) {
    /**
     * Set by both session callbacks. Its package name, through SMediaSessionUtils.packageName,
     * decides between USE_CASE_NO_CONTROLLER and USE_CASE_OTHER.
     */
    private var activeController: android.media.session.MediaController? = null
    private var responseListener: SMediaResponseListener? = null
    /**
     * One response tracker per node id. checkNode adds them and stop empties the map.
     */
    private val devices by lazy { createDeviceMap() }
    private val audioResponse by lazy { SMediaAudioResponse(context) }
    /**
     * Written from session callbacks and read by request coroutines on Dispatchers.IO. Volatile
     * makes a newly assigned list visible to those threads.
     */
    @Volatile
    private var mediaControllers = ArrayList<android.media.session.MediaController>()

    val sessionListenerImpl = object : SMediaSessionListener {
        // Only the active controller changes here. Passing a null list keeps the known
        // controllers.
        override fun onActiveControllerSet(
            controller: android.media.session.MediaController?,
            isExisted: Boolean
        ) {
            setControllers(controller, null)
        }

        override fun onActiveSessionsChanged(
            controller: android.media.session.MediaController?,
            controllers: List<android.media.session.MediaController>
        ) {
            // Controllers are replaced before the waits are checked, so verifyWaitingController
            // sees the new active controller. The audio wait ends on any session change.
            setControllers(controller, controllers)
            verifyWaitingController(null)
            audioResponse.checkToStopWaiting()
        }
    }

    val controllerListenerImpl = object : SMediaControllerListener {
        override fun onPlaybackStateChanged(state: PlaybackState) {
            verifyWaitingController(state)
        }

        override fun onMetadataChanged(metadata: MediaMetadata) {
            verifyWaitingController(null)
        }
    }

    /**
     * Handles the actions that take an argument in extra. For seekTo, extra must parse as a Long:
     * "15000" seeks to 15000 ms, while "abc" throws, is logged, and gives false. Any action not
     * listed also gives false.
     */
    private fun callTransportControlAction(
        controller: android.media.session.MediaController,
        action: Long,
        extra: String,
        extras: Bundle? = null
    ): Boolean {
        try {
            when (action) {
                PlaybackState.ACTION_PLAY_FROM_MEDIA_ID ->
                    controller.transportControls.playFromMediaId(extra, extras)

                PlaybackState.ACTION_PLAY_FROM_URI ->
                    controller.transportControls.playFromUri(Uri.parse(extra), extras)

                PlaybackState.ACTION_SEEK_TO ->
                    controller.transportControls.seekTo(extra.toLong())

                PlaybackState.ACTION_SKIP_TO_QUEUE_ITEM ->
                    SMediaSessionUtils.skipToSelectedQueueItem(controller, extra)

                else ->
                    return false
            }
            return true
        } catch (e: Exception) {
            Log.e(
                TAG,
                "SMediaCommander.callTransportControlAction(${controller.packageName}, $action, $extra): $e"
            )
        }

        return false
    }

    /**
     * A node's tracker is created on its first request. It starts with the listener only if one is
     * already set; otherwise start attaches it later.
     */
    private fun checkNode(nodeId: String) {
        if (devices[nodeId] == null) {
            devices[nodeId] = SMediaAppResponse(nodeId)
            responseListener?.let {
                devices[nodeId]?.start(it)
            }
        }
    }

    /**
     * Example: appId "x" with a matching controller goes to USE_CASE_CONTROLLER. An empty appId,
     * or one with no controller, goes to USE_CASE_NO_CONTROLLER when an active session has a
     * package name, and to USE_CASE_OTHER otherwise.
     */
    private fun decideUseCase(appId: String, controller: android.media.session.MediaController?, activeAppId: String) =
        when {
            appId.isEmpty() -> decideUseCaseInternal(activeAppId)
            controller == null -> decideUseCaseInternal(activeAppId)
            else -> USE_CASE_CONTROLLER
        }

    private fun decideUseCaseInternal(activeAppId: String) =
        if (activeAppId.isEmpty()) USE_CASE_OTHER else USE_CASE_NO_CONTROLLER

    /**
     * Returns true for every listed action whatever the helper returns. It returns false only for
     * other actions or when an exception is caught, so true means the action was recognized and
     * dispatched.
     */
    private fun handleActions(
        controller: android.media.session.MediaController,
        action: Long,
        extra: String
    ): Boolean {
        try {
            when (action) {
                PlaybackState.ACTION_PLAY_PAUSE,
                PlaybackState.ACTION_PLAY,
                PlaybackState.ACTION_PAUSE,
                PlaybackState.ACTION_STOP,
                PlaybackState.ACTION_FAST_FORWARD,
                PlaybackState.ACTION_REWIND,
                PlaybackState.ACTION_SKIP_TO_NEXT,
                PlaybackState.ACTION_SKIP_TO_PREVIOUS ->
                    sendMediaButtonEvent(controller, action)

                PlaybackState.ACTION_PLAY_FROM_MEDIA_ID,
                PlaybackState.ACTION_PLAY_FROM_URI,
                PlaybackState.ACTION_SEEK_TO,
                PlaybackState.ACTION_SKIP_TO_QUEUE_ITEM ->
                    callTransportControlAction(controller, action, extra)

                else ->
                    return false
            }
            return true
        } catch (e: Exception) {
            Log.e(
                TAG,
                "SMediaCommander.handleActions(${controller.packageName}, $action, $extra): $e"
            )
        }
        return false
    }

    /**
     * Looks up the app's controller in the current list. A custom action matched by index and
     * string is sent with its own extras. Otherwise the raw string is sent with null extras. If no
     * controller is found, nothing is sent.
     */
    internal fun handleCustomAction(appId: String, index: Int, actionString: String) {
        try {
            SMediaSessionUtils.findController(appId, mediaControllers)?.let { mediaController ->
                SMediaSessionUtils.findCustomAction(mediaController, index, actionString)?.let { customAction ->
                    mediaController.transportControls.sendCustomAction(customAction, customAction.extras)
                } ?: mediaController.transportControls.sendCustomAction(actionString, null)
            }
        } catch (e: Exception) {
            Log.e(TAG, "SMediaCommander.handleCustomAction($appId, $index, $actionString): $e")
        }
    }

    /**
     * reqAppSelection matters only in USE_CASE_NO_CONTROLLER, where it arms a wait instead of
     * sending a command to the active controller.
     */
    internal fun handleRemoteControl(
        nodeId: String,
        appId: String,
        keyCode: Int,
        action: Long,
        extra: String,
        reqAppSelection: Boolean = false
    ) {
        val controller = SMediaSessionUtils.findController(appId, mediaControllers)
        when (decideUseCase(
            appId,
            controller,
            SMediaSessionUtils.packageName(activeController)
        )) {
            USE_CASE_CONTROLLER ->
                sendActionToController(nodeId, controller, keyCode, action, extra)

            USE_CASE_NO_CONTROLLER ->
                if (reqAppSelection) {
                    sendActionToNoController(nodeId, appId)
                } else {
                    sendActionToController(nodeId, activeController, keyCode, action, extra)
                }

            USE_CASE_OTHER ->
                sendKeyToOther(keyCode, action)
        }
    }

    /**
     * A null controller, or one that SMediaSessionUtils.invalidController rejects, is skipped
     * without logging. A positive action wins over the key code. With action 0, the key code is
     * converted by mediaKeyCodeToMediaAction. The node's wait is armed for the controller's
     * package only when the action was handled and waitResponse asks for it.
     */
    private fun sendActionToController(
        nodeId: String,
        controller: android.media.session.MediaController?,
        keyCode: Int,
        action: Long,
        extra: String
    ) {
        controller?.takeIf { !SMediaSessionUtils.invalidController(it.packageName) }?.let {
            if (keyCode == 0 && action == 0L) {
                return
            }
            val mediaAction = action.takeIf { act -> act > 0 }
                ?: SMediaSessionUtils.mediaKeyCodeToMediaAction(keyCode, extra)
            if (mediaAction == 0L) {
                return
            }
            val done = handleActions(it, mediaAction, extra)
            if (done && SMediaSessionUtils.waitResponse(mediaAction)) {
                devices[nodeId]?.startWaiting(it.packageName)
            }
            Log.i(
                TAG,
                "SMediaCommander.sendActionToController($nodeId, ${it.packageName}, $keyCode, $mediaAction, $extra): [$done]"
            )
        }
    }

    /**
     * Sends no command to the app. It only arms the node's wait for appId, if waitResponse allows
     * it for ACTION_PLAY_PAUSE.
     */
    private fun sendActionToNoController(nodeId: String, appId: String) {
        if (SMediaSessionUtils.waitResponse(PlaybackState.ACTION_PLAY_PAUSE)) {
            devices[nodeId]?.startWaiting(appId)
        }
        Log.i(TAG, "SMediaCommander.sendActionToNoController($nodeId, $appId)")
    }

    /**
     * This is the reverse of sendActionToController: a positive key code wins, otherwise the
     * action is converted. When both are zero, or the conversion gives 0, no key is sent.
     */
    private fun sendKeyToOther(keyCode: Int, action: Long) {
        if (keyCode == 0 && action == 0L) {
            return
        }
        val mediaKeyCode = keyCode.takeIf { it > 0 } ?: SMediaSessionUtils.mediaActionToMediaKeyCode(action)
        if (mediaKeyCode == 0) {
            return
        }
        audioResponse.sendKey(mediaKeyCode, SMediaSessionUtils.waitResponse(mediaKeyCode))
    }

    /**
     * ACTION_PLAY_PAUSE becomes PAUSE while the session is STATE_PLAYING and PLAY in any other
     * state. With no playback state it stays PLAY_PAUSE. The up event is sent only if the down
     * event was accepted, so true means both were dispatched.
     */
    private fun sendMediaButtonEvent(
        controller: android.media.session.MediaController,
        action: Long
    ): Boolean {
        var keyEvent = false
        try {
            var keyCode = action.let { SMediaSessionUtils.mediaActionToMediaKeyCode(it) }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                keyCode =
                    controller.playbackState?.let {
                        if (it.state == PlaybackState.STATE_PLAYING) KeyEvent.KEYCODE_MEDIA_PAUSE else KeyEvent.KEYCODE_MEDIA_PLAY
                    } ?: keyCode
            }
            if (keyCode > 0) {
                keyEvent = controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                if (keyEvent) {
                    keyEvent = controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
                }
            }
        } catch (e: Exception) {
            Log.e(
                TAG,
                "SMediaCommander.sendMediaButtonEvent(${controller.packageName}, $action): $e"
            )
        }
        return keyEvent
    }

    private fun setControllers(
        controller: android.media.session.MediaController?,
        controllers: List<android.media.session.MediaController>?
    ) {
        // Always replaced, even by null, so a closed session stops receiving requests at once.
        activeController = controller
        controllers?.let {
            // A new copy replaces the current list as a whole, so a list already handed to a
            // request is never changed. An empty list leaves no known controllers.
            mediaControllers = ArrayList(it)
        }
    }

    /**
     * Uses the given state, or the active controller's current one. With no active controller or
     * no state, no wait is checked. Every node gets the active package, so a node waiting on
     * another app sees the change.
     */
    private fun verifyWaitingController(state: PlaybackState?) {
        val controller = activeController ?: return
        val playbackState = state ?: controller.playbackState
        val playing = playbackState?.state ?: run {
            Log.i(TAG, "SMediaCommander.verifyWaitingController(): PlaybackState is null")
            return
        }
        devices.forEach {
            it.value.checkToStopWaiting(SMediaSessionUtils.packageName(activeController), playing)
        }
    }

    companion object {
        private const val TAG = "smedia"

        /** The device responses' initializer (ContactsCommandSupplier 15). */
        @JvmStatic
        fun createDeviceMap(): ConcurrentHashMap<String, SMediaAppResponse> = ConcurrentHashMap()

        // How a remote request is routed: to another audio target, to the active controller or to the requested one
        private const val USE_CASE_OTHER = 0
        private const val USE_CASE_NO_CONTROLLER = 1
        private const val USE_CASE_CONTROLLER = 2
    }


    /**
     * checkNode runs on the caller's thread before the launch, so the node's tracker exists when
     * handleRemoteControl looks it up. Each request has its own coroutine, so the order between
     * requests is not fixed.
     */
    fun handleActionRequest(nodeId: String, appId: String, action: Long, extra: String) {
        checkNode(nodeId)
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "SMediaCommander.handleActionRequest($nodeId, $appId, $action, $extra)")
            handleRemoteControl(nodeId, appId, 0, action, extra)
        }
    }

    /**
     * Key code and action are both zero. With a matching controller, sendActionToController
     * therefore returns without sending anything. Otherwise only the app-selection path can arm a
     * wait.
     */
    fun handleAppSelectRequest(nodeId: String, appId: String, extra: String) {
        checkNode(nodeId)
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "SMediaCommander.handleAppSelectRequest($appId)")
            handleRemoteControl(nodeId, appId, 0, 0, extra, true)
        }
    }

    /**
     * Passes only a key code. The action is derived from it later, or the key is sent as is on the
     * USE_CASE_OTHER route.
     */
    fun handleControlRequest(nodeId: String, appId: String, keyCode: Int, extra: String) {
        checkNode(nodeId)
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "SMediaCommander.handleControlRequest($nodeId, $appId, $keyCode, $extra)")
            handleRemoteControl(nodeId, appId, keyCode, 0, extra)
        }
    }

    /**
     * Custom actions skip decideUseCase and go straight to the app's own controller.
     */
    fun handleCustomActionRequest(nodeId: String, appId: String, index: Int, actionString: String) {
        checkNode(nodeId)
        CoroutineScope(Dispatchers.IO).launch {
            Log.i(TAG, "SMediaCommander.handleCustomActionRequest($nodeId, $appId, $index, $actionString)")
            handleCustomAction(appId, index, actionString)
        }
    }

    /**
     * The listener is stored for nodes that checkNode creates later. Existing nodes get it now.
     */
    fun start(listener: SMediaResponseListener) {
        responseListener = listener

        devices.forEach { (_, u) ->
            u.start(listener)
        }
        audioResponse.start(listener)
    }

    fun stop() {
        devices.forEach { (_, u) ->
            u.stop()
        }
        // Each tracker is stopped before the map is cleared, so no timer reports afterward. A
        // later request creates a new tracker.
        devices.clear()
        audioResponse.stop()

        responseListener = null
    }


}
