/*
 * Writes the stored music settings of every connected device to the log when asked by a debug
 * message. run accepts one path. printAll points the inherited repository at each device in turn
 * and logs its values between marker lines.
 */
package com.samsung.android.companionapps.musicsettings.manager

import android.content.Context
import android.icu.text.SimpleDateFormat
import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository
import java.util.Locale

class DebugMessageManager : MessageManager() {
    init {
        logger.tag = "MSGDebug"
    }

    override suspend fun run(context: Context, msg: String) {
        when {
            // Only an exact match triggers the dump. Any other string is logged as wrong.
            msg == "/w_apps_music_setting/debug/printall" -> {
                printAll(context)
            }
            else -> {
                logger.info { "wrong debug msg : $msg" }
            }
        }
    }

    private suspend fun printAll(context: Context) {
        MusicSettingsCompanion.getConnectedDevice().forEach {
            // This reassigns the inherited field, so after the loop it stays bound to the last
            // device. With no connected devices, nothing is logged.
            repository = MusicSettingsRepository.getInstance(context, it.nodeId)
            logger.info { "============= $it ==============" }
            // Reads the backup time twice and prints it formatted to milliseconds in the default
            // locale, then raw.
            logger.info { "lastBackupTime: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(repository.getLastBackupTime())} / ${repository.getLastBackupTime()}" }
            logger.info { "shuffle : ${repository.getShuffle()} / repeat : ${repository.getRepeat()}" }
            logger.info { "recent : ${repository.getRecent()}" }

            logger.info { "musicList : >> " }
            repository.getAllTracks().forEach {
                logger.info { "$it" }
            }
            logger.info { "musicList : << " }

            logger.info { "current : >> " }
            repository.getAllCurrents().forEach {
                logger.info { "$it" }
            }
            logger.info { "current : << " }

            logger.info { "device : >> " }
            repository.getAllDevice().forEach {
                logger.info { "$it" }
            }
            logger.info { "device : << " }

            logger.info { "===========================================" }
        }
    }
}
