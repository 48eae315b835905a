package com.samsung.android.waterplugin.ui

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView for the silent animations of the help pages: it plays without sound and without
 * taking the audio focus, so music the user is playing goes on.
 */
class MutedVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VideoView(context, attrs, defStyle) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        super.setOnPreparedListener { it.setVolume(0f, 0f) }
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        super.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.setVolume(0f, 0f)
            listener?.onPrepared(mediaPlayer)
        }
    }
}
