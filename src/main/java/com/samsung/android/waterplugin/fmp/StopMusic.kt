/*
 * Stops and releases the MediaPlayer from startMusic, then writes back the audio mode, alarm
 * volume, speakerphone state and ringer mode saved there.
 */
package com.samsung.android.waterplugin.fmp

import android.media.AudioManager

private const val TAG = "MusicManager"

internal fun SoundPlayerState.stopMusic() {
    FmpLogger.logInfo(TAG, "stopMusic: current time value $startTimeMillis")
    try {
        mediaPlayer?.stop(); mediaPlayer?.reset()
        FmpLogger.logInfo(TAG, "Music stopped successfully")
    } catch (e: Exception) {
        FmpLogger.logError(TAG, "stopMusic failed [error = ${e.message}]")
        e.printStackTrace()
    } finally {
        // release sits in finally so the player is freed even when stop or reset throws.
        mediaPlayer?.release()
    }
    try {
        // A value of -1 means not saved, so only fields captured by startMusic are restored. Both
        // fields are reset to -1 once the restore succeeds.
        if (targetVolume != -1) audioManager?.mode = targetVolume
        if (originalVolume != -1) audioManager?.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0)
        speakerphoneOn?.let { audioManager?.isSpeakerphoneOn = it }
        speakerphoneOn = null
        audioManager?.ringerMode = playState
        FmpLogger.logInfo(
            TAG,
            "Backup Stream Mode set to = $targetVolume, Volume set to $originalVolume, ringer mode set to = $playState"
        )
        originalVolume = -1; targetVolume = -1
    } catch (e: Exception) {
        FmpLogger.logError(TAG, "restoreSoundSettings failed [error = ${e.message}]")
        e.printStackTrace()
    }
}
