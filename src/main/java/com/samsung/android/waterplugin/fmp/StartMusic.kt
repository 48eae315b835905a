/*
 * Saves the current ringer mode, alarm volume, audio mode and speakerphone state into the
 * SoundPlayerState, raises the alarm stream to its maximum with the speaker on, then loops a
 * bundled raw sound on the alarm stream. stopMusic reads these saved fields to put the settings
 * back, and it releases the MediaPlayer created here. The two stages have separate try blocks, so
 * a failure while changing audio settings still lets playback be attempted.
 */
package com.samsung.android.waterplugin.fmp

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.R

private const val TAG = "MusicManager"

internal fun SoundPlayerState.startMusic() {
    val context = AppResourcesHolder.getContext()
    FmpLogger.logInfo(TAG, "startMusic: current time value $startTimeMillis")
    val manager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    audioManager = manager
    try {
        // These values must be read before the changes below; otherwise the restore in stopMusic
        // would write back the raised volume and the forced speaker state.
        playState = manager.ringerMode
        originalVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_ALARM)
        targetVolume = audioManager!!.mode
        speakerphoneOn = manager.isSpeakerphoneOn
        audioManager?.let {
            // A flags value of 0 requests no volume UI and no feedback sound for this change.
            it.setStreamVolume(
                AudioManager.STREAM_ALARM, it.getStreamMaxVolume(
                    AudioManager.STREAM_ALARM
                ), 0
            )
        }
        audioManager?.isSpeakerphoneOn = true
        val newVolume = audioManager!!.getStreamVolume(
            AudioManager.STREAM_ALARM
        )
        val speaker = audioManager!!.isSpeakerphoneOn
        val mode = audioManager!!.mode
        FmpLogger.logInfo(
            TAG,
            "change setting successful volume $originalVolume to $newVolume, speaker = $speaker, mode = $mode"
        )
    } catch (e: Exception) {
        FmpLogger.logError(TAG, "sound setting can't be changed [error = ${e.message}]")
        e.printStackTrace()
    }
    try {
        mediaPlayer = MediaPlayer()
        val assetPath = "android.resource://${context.packageName}/${R.raw.wtr}"
        mediaPlayer!!.setDataSource(context, Uri.parse(assetPath))
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_ALARM)
        mediaPlayer!!.isLooping = true
        mediaPlayer!!.prepare()
        mediaPlayer!!.start()
        FmpLogger.logInfo(TAG, "Music started successfully")
    } catch (e: Exception) {
        FmpLogger.logError(TAG, "music not start, [error = ${e.message}]")
        e.printStackTrace()
    }
}
