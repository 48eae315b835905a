/*
 * Relays MediaController.Callback events from one media session to an SMediaControllerListener,
 * logging each with the package name last set through setPackageName. Null metadata and null
 * playback states are dropped, so the listener's non-null parameters always hold a value.
 * Audio-info and queue events are passed on as they arrive, and the queue may be null.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.util.Log

private const val TAG = "smedia"
private const val logHeader = "SMediaControllerCallback."

class SMediaControllerCallback(private val controllerListener: SMediaControllerListener): MediaController.Callback() {

    /**
     * Used only in log messages. The owner resets it to an empty string whenever it unregisters
     * this callback.
     */
    private var packageName: String = ""

    override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
        super.onAudioInfoChanged(info)
        Log.i(TAG, "${logHeader}onAudioInfoChanged($packageName): $info")
        controllerListener.onAudioInfoChanged(info)
    }

    override fun onMetadataChanged(metadata: MediaMetadata?) {
        super.onMetadataChanged(metadata)
        metadata?.let {
            Log.i(TAG, "${logHeader}onMetadataChanged($packageName)")
            controllerListener.onMetadataChanged(it)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        super.onPlaybackStateChanged(state)
        state?.let {
            Log.i(TAG, "${logHeader}OnPlaybackStateChanged($packageName)")
            controllerListener.onPlaybackStateChanged(it)
        }
    }

    override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
        super.onQueueChanged(queue)
        Log.i(TAG, "${logHeader}onQueueChanged($packageName): [${queue?.size ?: 0}]")
        controllerListener.onQueueChanged(queue)
    }

    fun setPackageName(name: String) {
        packageName = name
    }

}
