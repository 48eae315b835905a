package com.samsung.android.companionapps.mediacontrol.mediasession

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

import androidx.media3.session.legacy.a_2

import com.samsung.android.companionapps.mediacontrol.data.SMediaAppDataManager

object SMediaSessionUtils {

    private const val TAG = "smedia"
    private const val logHeader = "SMediaSessionUtils."
    /**
     * These fallbacks are single shared instances; every caller receiving one gets the same
     * object.
     */
    private val emptyMetadata: MediaMetadata = MediaMetadata.Builder().build()
    private val emptyPlaybackState: PlaybackState = PlaybackState.Builder().build()
    private val emptyQueue: List<MediaSession.QueueItem> = emptyList()


    /**
     * Sentinel for a null playbackState; it never equals a PlaybackState.STATE_* constant, all of
     * which are non-negative.
     */
    private const val PLAYBACK_STATE_UNAVAILABLE = -1

    /**
     * Same six commands as waitResponse(Long); REWIND and FAST_FORWARD return false. Keep both
     * lists in step.
     */
    fun waitResponse(keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                return true
            }
        }

        return false
    }

    fun waitResponse(action: Long): Boolean {
        when (action) {
            PlaybackState.ACTION_PLAY,
            PlaybackState.ACTION_PAUSE,
            PlaybackState.ACTION_STOP,
            PlaybackState.ACTION_SKIP_TO_PREVIOUS,
            PlaybackState.ACTION_PLAY_PAUSE,
            PlaybackState.ACTION_SKIP_TO_NEXT -> {
                return true
            }
        }

        return false
    }

    /********** PRIVATE  START **********/
    private fun findNonPlayingItem(
        controllers: List<MediaController>,
        playbackStates: List<Int>
    ) : Int {
        // Same selection rule as findPlayingItem, but playing and unavailable controllers and
        // those without metadata are skipped; returns -1 if none qualify.
        var updateTime = 0L
        var pos = -1

        controllers.forEachIndexed { index, controller ->
            var playStateUpdateTime = controller.playbackState?.lastPositionUpdateTime ?: 0L
            // Indexed directly, so playbackStates must be at least as long as controllers;
            // findActivePosition guarantees equal sizes.
            val playState = playbackStates[index]

            if (playState == PlaybackState.STATE_PLAYING ||
                playState == PLAYBACK_STATE_UNAVAILABLE) return@forEachIndexed

            if (controller.metadata == null) {
                Log.i(TAG, "${logHeader}findNonPlayingItem(): [${index}][${controller.packageName}] META is NULL")
                return@forEachIndexed
            }

            if (updateTime < playStateUpdateTime) {
                pos = index
                updateTime = playStateUpdateTime
            }
        }

        return pos
    }

    /** Find the playing controller from the given controller list.
     * Playing means its state is STATE_PLAYING.
     *
     * Among the playing controllers, the one with the latest position update time is chosen.
     *
     */
    private fun findPlayingItem(
        controllers: List<MediaController>,
        playbackStates: List<Int>,
    ) : Int {
        // Starting at 0 with a strict comparison means a playing controller whose update time is 0
        // (or has no playback state) is never picked, and on equal times the earlier index wins,
        // e.g. times [500, 500] give 0.
        var updateTime = 0L
        var pos = -1

        controllers.forEachIndexed { index, controller ->
            Log.i(TAG, logHeader + "findPlayingItem(): [${index}] P -> [${controller.packageName}]" +
                    "[${controller.playbackState?.state ?: "null"}]" +
                    "[${controller.playbackState?.lastPositionUpdateTime ?: "null"}]"
            )

            var playStateUpdateTime = controller.playbackState?.lastPositionUpdateTime ?: 0L
            var playState = playbackStates.getOrNull(index)

            // Get playing controller has the latest update time. (playStateUpdateTime)
            if (playState != null && playState == PlaybackState.STATE_PLAYING && updateTime < playStateUpdateTime) {
                pos = index
                updateTime = playStateUpdateTime
            }
        }

        return pos
    }

    /**
     * Checks whether the given string consists only of digits.
     *
     * @param extra The string to be checked.
     * @return `true` if the string is not empty and every character is a digit;
     *         `false` otherwise.
     */
    private fun longTypedExtra(extra: String?): Boolean {
        if (extra.isNullOrEmpty()) return false

        extra.forEach { if (!it.isDigit()) return false }

        return true
    }

    /********** PRIVATE  END **********/

    /********** HELPER METHOD START **********/

    fun activeExtras(controller: MediaController?) : Bundle {
        val active = Bundle()

        // Defaults are written first so the bundle always carries both keys, false when the
        // controller or its extras are null.
        active.putBoolean("android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS", false)
        active.putBoolean("android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_NEXT", false)

        // Keys missing from the controller's extras stay false.
        controller?.extras?.let { others ->
            active.putBoolean("android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS",
                others.getBoolean("android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_PREVIOUS", false))

            active.putBoolean("android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_NEXT",
                others.getBoolean("android.support.wearable.media.extra.RESERVE_SLOT_SKIP_TO_NEXT", false))
        }

        return active
    }

    fun activeQueueItemId(controller: MediaController?) : Long {
        try {
            // UNKNOWN_ID is returned for a null controller or playback state, and after an
            // exception.
            return controller?.playbackState?.activeQueueItemId ?: MediaSession.QueueItem.UNKNOWN_ID.toLong()
        } catch (e: Exception) { a_2.w("${logHeader}activeQueueItemId(): ", TAG, e) }

        return MediaSession.QueueItem.UNKNOWN_ID.toLong()
    }

    /** Finds the active controller's position in the controller list
     *
     * @param controllers A list of available controllers
     *
     * @return Active controller position.
     *
     * Condition for the active controller:
     * 1. 'Active' status is default (In case of there is only one controller)
     * 2. Playing controller (state is STATE_PLAYING)
     * 3. Latest updated non-playing controller
     *
     */
    fun findActivePosition(
        controllers: List<MediaController>,
    ) : Int {
        // Active: #0 - The only controller.
        var pos = if (controllers.size == 1) {
            // A lone controller is chosen whatever its state, even with no playback state; an
            // empty list falls through and yields -1.
            0
        } else {
            -1
        }
        // Parallel to controllers: entry i holds controller i's state, or
        // PLAYBACK_STATE_UNAVAILABLE when its playbackState is null, so both helpers can index by
        // position.
        val playStates = mutableListOf<Int>()

        controllers.forEachIndexed { index, controller ->
            // Collect each controller's playback state.
            controller.playbackState?.let { playStates.add(it.state) } ?: run {
                playStates.add(PLAYBACK_STATE_UNAVAILABLE)
                Log.i(TAG, "${logHeader}[$index] playbackState: null")
            }
        }

        // Active: #1 - The playing controller.
        if (pos == -1) {
            pos = findPlayingItem(controllers, playStates)
        }

        // Active: #2 - The latest updated non-playing controller with metadata.
        if (pos == -1) {
            pos = findNonPlayingItem(controllers, playStates)
        }

        Log.i(TAG, "${logHeader}findActivePosition(): [$pos]")
        return pos
    }

    fun findController(
        appId: String,
        controllers: List<MediaController>,
    ) : MediaController? {
        // An empty appId never matches, even a controller whose packageName is empty.
        if (appId.isEmpty()) {
            return null
        }

        // With several sessions from one package, the first in list order is returned.
        return controllers.find {
            appId == it.packageName
        }
    }

    /** Find target MediaController's custom action list and check whether there is the given custom action.
     *
     * @param controller MediaController
     * @param pos Original request position
     * @param actionString CustomAction's action name
     *
     * @return CustomAction
     */
    fun findCustomAction(
        controller: MediaController,
        pos: Int,
        actionString: String
    ): PlaybackState.CustomAction? {
        // Only the action at index pos is compared, so a matching name at another index, or a pos
        // out of range, gives null.
        controller.playbackState?.customActions?.forEachIndexed { index, customAction ->
            if (index == pos) {
                if (customAction.action == actionString) {
                    return customAction
                }
            }
        }

        return null
    }

    /**
     * Returns the blocked() result unchanged; apply only adds a log when it is true.
     */
    fun invalidController(appId: String) = SMediaAppDataManager.blocked(
        appId
    ).apply {
        if (this) { Log.i(TAG, "${logHeader}invalidController($appId)") }
    }

    /** Convert MediaSession mediaKey long type to the platform KeyCode integer type.
     *
     * @param mediaKey A MediaController's transport-control mediaKey constant (See PlaybackState)
     *
     * @return MediaKeyCode value.
     */
    fun mediaActionToMediaKeyCode(mediaKey: Long) = when (mediaKey) {
        // ACTION_SEEK_TO and all other actions map to KEYCODE_UNKNOWN, so a SEEK_TO from
        // mediaKeyCodeToMediaAction does not map back to FAST_FORWARD.
        PlaybackState.ACTION_PLAY -> KeyEvent.KEYCODE_MEDIA_PLAY // 126
        PlaybackState.ACTION_PAUSE -> KeyEvent.KEYCODE_MEDIA_PAUSE // 127
        PlaybackState.ACTION_STOP -> KeyEvent.KEYCODE_MEDIA_STOP // 86
        PlaybackState.ACTION_SKIP_TO_NEXT -> KeyEvent.KEYCODE_MEDIA_NEXT // 87
        PlaybackState.ACTION_SKIP_TO_PREVIOUS -> KeyEvent.KEYCODE_MEDIA_PREVIOUS // 88
        PlaybackState.ACTION_REWIND -> KeyEvent.KEYCODE_MEDIA_REWIND // 89
        PlaybackState.ACTION_FAST_FORWARD -> KeyEvent.KEYCODE_MEDIA_FAST_FORWARD // 90
        PlaybackState.ACTION_PLAY_PAUSE -> KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE // 85
        else -> KeyEvent.KEYCODE_UNKNOWN // 0
    }

    /** Extract MediaKey Action from the media key value.
     *
     * @param mediaKey The platform media key code
     *
     * @return Transport-Control value
     */
    fun mediaKeyCodeToMediaAction(
        mediaKey: Int,
        extra: String,
    ) = when (mediaKey) {
        KeyEvent.KEYCODE_MEDIA_PLAY -> PlaybackState.ACTION_PLAY // 126
        KeyEvent.KEYCODE_MEDIA_PAUSE -> PlaybackState.ACTION_PAUSE // 127
        KeyEvent.KEYCODE_MEDIA_STOP -> PlaybackState.ACTION_STOP // 86
        KeyEvent.KEYCODE_MEDIA_NEXT -> PlaybackState.ACTION_SKIP_TO_NEXT // 87
        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> PlaybackState.ACTION_SKIP_TO_PREVIOUS // 88
        KeyEvent.KEYCODE_MEDIA_REWIND -> PlaybackState.ACTION_REWIND // 89
        // Any non-empty extra selects SEEK_TO; its content is not checked here.
        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
            // KEYCODE_MEDIA_FAST_FORWARD maps to SEEK_TO when an extra is given
            if (extra.isEmpty()) PlaybackState.ACTION_FAST_FORWARD
            else PlaybackState.ACTION_SEEK_TO
        } // 90
        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> PlaybackState.ACTION_PLAY_PAUSE // 85
        else -> 0L
    }

    /**
     * Each getter wrapper logs any exception and returns the empty fallback, so callers never
     * receive null.
     */
    fun mediaMetaData(controller: MediaController?): MediaMetadata {
        try {
            controller?.metadata?.let { return it }
            return emptyMetadata
        } catch (e: Exception) { a_2.w("${logHeader}mediaMetaData(): ", TAG, e) }

        return emptyMetadata
    }

    fun packageName(controller: MediaController?) : String {
        try {
            return controller?.packageName ?: ""
        } catch (e: Exception) { a_2.w("${logHeader}packageName(): ", TAG, e) }

        return ""
    }

    fun playbackState(controller: MediaController?) : PlaybackState {
        try {
            return controller?.playbackState ?: emptyPlaybackState
        } catch (e: Exception) { a_2.w("${logHeader}playbackState(): ", TAG, e) }

        return emptyPlaybackState
    }

    fun queue(controller: MediaController?) : List<MediaSession.QueueItem> {
        try {
            return controller?.queue ?: emptyQueue
        } catch (e: Exception) { a_2.w("${logHeader}queueTitle(): ", TAG, e) }

        return emptyQueue
    }

    fun queueTitle(controller: MediaController?) : String {
        try {
            return controller?.queueTitle?.toString() ?: ""
        } catch (e: Exception) { a_2.w("${logHeader}queueTitle(): ", TAG, e) }

        return ""
    }

    fun skipToSelectedQueueItem(controller: MediaController?, queueId: String) {
        // An empty id or a null controller makes this a no-op.
        if (queueId.isEmpty()) {
            return
        }

        try {
            controller?.let {
                // SKIP TO QUEUE ITEM of the requested controller
                if (longTypedExtra(queueId)) {
                   // A digit string beyond Long range, e.g. twenty digits, passes longTypedExtra
                   // but throws here; the catch below logs it. A leading '-' is rejected by the
                   // digit check.
                   it.transportControls.skipToQueueItem(queueId.toLong())
                } else {
                    Log.i(TAG, "${logHeader}skipToSelectedQueueItem($queueId): No number string")
                }
            }
        } catch (e: Exception) { Log.e(TAG, "${logHeader}skipToSelectedQueueItem($queueId): $e") }
    }

    /********** HELPER METHOD END **********/
}
