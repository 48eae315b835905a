/*
 * Receives the controller events forwarded by SMediaControllerCallback. Every method has an empty
 * default body, so implementers override only the events they need.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState

interface SMediaControllerListener {
    fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {}
    fun onMetadataChanged(metadata: MediaMetadata) {}
    fun onPlaybackStateChanged(state: PlaybackState) {}
    fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {}
}
