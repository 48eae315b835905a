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
            // Only this exact path is handled; any other message is just logged.
            msg == "/w_apps_music_setting/debug/printall" -> {
                printAll(context)
            }
            else -> {
                logger.i { "wrong debug msg : $msg" }
            }
        }
    }

    private suspend fun printAll(context: Context) {
        // Nothing is printed when no device is connected.
        MusicSettingsCompanion.connectedDevice.forEach {
            // Overwrites the inherited repository field for each connected device, so afterwards
            // it points at the last device's repository.
            repository = MusicSettingsRepository.getInstance(context, it.nodeId)
            logger.i { "============= $it ==============" }
            // Shows lastBackupTime formatted in the default locale and as the raw value.
            logger.i { "lastBackupTime: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(repository.getLastBackupTime())} / ${repository.getLastBackupTime()}" }
            logger.i { "shuffle : ${repository.shuffle} / repeat : ${repository.repeat}" }
            logger.i { "recent : ${repository.recent}" }

            logger.i { "musicList : >> " }
            repository.getAllTracks().forEach {
                logger.i { "$it" }
            }
            logger.i { "musicList : << " }

            logger.i { "current : >> " }
            repository.getAllCurrents().forEach {
                logger.i { "$it" }
            }
            logger.i { "current : << " }

            logger.i { "device : >> " }
            repository.getAllDevice().forEach {
                logger.i { "$it" }
            }
            logger.i { "device : << " }

            logger.i { "===========================================" }
        }
    }
}
