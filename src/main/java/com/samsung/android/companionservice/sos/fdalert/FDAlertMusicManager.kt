/*
 * Plays a looping bundled alarm sound on the alarm stream at full volume with the speakerphone on,
 * then puts the audio settings back. startMusic first records ringer mode, alarm volume, audio
 * mode and speakerphone state into the backup fields, raises the alarm volume to its maximum, and
 * then prepares and starts the player. stopMusic stops, resets and releases the player before
 * writing the recorded values back. The backup fields use -1 or null to mean nothing was recorded,
 * so restoring skips any setting that was not captured. Each step catches and logs its own
 * exceptions, so the next step still runs.
 */
package com.samsung.android.companionservice.sos.fdalert

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.sos.logutil.SOSLogManager

@ExcludeJacocoCoverageGenerated
class FDAlertMusicManager(private val audioManager: AudioManager, private val mediaPlayer: MediaPlayer) {

    /**
     * -1 means no ringer mode was recorded, and restoreSoundSettings then leaves the ringer mode
     * alone.
     */
    private var ringerModeForBackup = -1
    /**
     * Null means no speakerphone state was recorded; it is cleared after restoring so a later
     * restore does not reapply it.
     */
    private var speakerphoneForBackup: Boolean? = null
    private var volumeForBackup = -1
    private var modeForBackup = -1
    /**
     * Captured once at construction, so the start and stop logs of one instance show the same
     * value.
     */
    private val time = System.currentTimeMillis()

    /**
     * Every backup is read before anything is changed, so a restore returns to the state from
     * before the alarm; if a read throws, the later backups stay at -1 or null.
     */
    private fun applyNewSoundSettings() {
        try {
            ringerModeForBackup = audioManager.ringerMode
            volumeForBackup = audioManager.getStreamVolume(alarmMode)
            modeForBackup = audioManager.mode
            speakerphoneForBackup = audioManager.isSpeakerphoneOn
            // Flags 0 changes the volume without showing the volume UI.
            audioManager.setStreamVolume(
                alarmMode,
                audioManager.getStreamMaxVolume(alarmMode),
                0
            )

            audioManager.isSpeakerphoneOn = true
            // Reads the values back so the log shows what the system actually applied.
            val audioManagerAlarmMode = audioManager.getStreamVolume(alarmMode)
            val speakerOn: Boolean = audioManager.isSpeakerphoneOn
            val audioManagerMode = audioManager.mode

            SOSLogManager.i(
                TAG,
                "change setting successful volume $volumeForBackup to $audioManagerAlarmMode, speaker = $speakerOn, mode = $audioManagerMode"
            )
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "sound setting can't be changed [error = ${e.message}]")
            e.printStackTrace()
        }
    }

    private val alarmMode: Int
        get() = AudioManager.STREAM_ALARM

    private fun restoreSoundSettings() {
        try {
            if (modeForBackup != -1) {
                audioManager.mode = modeForBackup
            }

            if (volumeForBackup != -1) {
                audioManager.setStreamVolume(alarmMode, volumeForBackup, 0)
            }
            speakerphoneForBackup?.let { audioManager.isSpeakerphoneOn = it }
            speakerphoneForBackup = null
            if (ringerModeForBackup != -1) {
                audioManager.ringerMode = ringerModeForBackup
            }

            SOSLogManager.i(
                TAG,
                "Backup Stream Mode set to = $modeForBackup, Volume set to $volumeForBackup, ringer mode set to = $ringerModeForBackup"
            )

            // Reset so that a second stopMusic without a new start does not write the old volume
            // and mode again.
            volumeForBackup = -1
            modeForBackup = -1
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "restoreSoundSettings failed [error = ${e.message}]")
            e.printStackTrace()
        }
    }

    private fun startAlarmSound(context: Context) {
        try {
            // Builds the raw resource URI from the app's package name and the resource id.
            val uri = "android.resource://" + context.packageName + "/" + R.raw.find_my_phone_sound
            mediaPlayer.setDataSource(context, Uri.parse(uri))
            // The stream type is set before prepare so that playback goes through the alarm
            // stream.
            mediaPlayer.setAudioStreamType(alarmMode)
            mediaPlayer.isLooping = true
            mediaPlayer.prepare()
            mediaPlayer.start()
            SOSLogManager.i(TAG, "Music started successfully")
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "music not start, [error = ${e.message}]")
            e.printStackTrace()
        }
    }

    private fun stopAlarmSound() {
        try {
            mediaPlayer.stop()
            mediaPlayer.reset()
            SOSLogManager.i(TAG, "Music stopped successfully")
        } catch (e: Exception) {
            SOSLogManager.e(TAG, "stopMusic failed [error = ${e.message}]")
            e.printStackTrace()
        } finally {
            // Release runs in finally, so the player is freed even when stop or reset throws;
            // after this the same player cannot be started again.
            mediaPlayer.release()
        }
    }

    fun startMusic(context: Context) {
        SOSLogManager.i(TAG, "startMusic: current time value $time")
        // Settings are changed before playback so the sound begins at full volume on the speaker.
        applyNewSoundSettings()
        startAlarmSound(context)
    }

    fun stopMusic() {
        SOSLogManager.i(TAG, "stopMusic: current time value $time")
        // Playback stops before the settings are restored, so the alarm is already silent when the
        // volume drops back.
        stopAlarmSound()
        restoreSoundSettings()
    }

    companion object {
        private const val TAG = "FDAlertMusicManager"
    }
}
