/*
 * Runs the two sides of a restore exchange with another node. sendRestoreData loads the restore
 * data stored for the target node and sends it in a "restore_data" message. run handles an
 * incoming "restore_data" reply: it points the repository at the replying node and deletes the
 * stored data when the result is 1. Both paths reassign the shared repository field, so it always
 * reflects the node handled most recently.
 */
package com.samsung.android.companionapps.musicsettings.manager

import android.content.Context
import android.util.Log
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository
import com.samsung.android.companionapps.musicsettings.message.SendMessage
import com.samsung.android.companionapps.musicsettings.message.data.MsgHeader
import com.samsung.android.companionapps.musicsettings.util.MessageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreMessageManager : MessageManager() {
    init {
        // Reading logger here triggers its lazy creation, then renames this instance's tag from
        // "MsgManager" to "Restore".
        logger.tag = "Restore"
    }

    override suspend fun run(context: Context, msg: String) {
        if (DEV || logger.logLevel <= 3 || logger.forceLog) {
            Log.d(logger.tagInfo, logger.preLog + "restore msg: $msg".toPrivacy())
        }
        val header = getDataFromJson(msg)
        // If parsing failed, header is null, so deviceId is null too. checkNodeId then logs the
        // connected devices and never runs this block.
        checkNodeId(header?.deviceId) { node ->
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                MessageLog.info(logger.preLog, "repository for node[$node]".toPrivacy(), logger.tagInfo)
            }
            repository = MusicSettingsRepository.getInstance(context, node)
            // Any other msgId, or a missing header, is only logged, and nothing in the repository
            // changes.
            if (header != null && header.msgId == "restore_data") {
                checkRestoreMsg(header)
            } else {
                if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                    MessageLog.warn(logger.preLog, "wrong restore msg id : ${header?.msgId}".toPrivacy(), logger.tagInfo)
                }
            }
        }
    }

    private suspend fun checkRestoreMsg(header: MsgHeader) {
        // Only a result of exactly 1 deletes the stored data; any other value leaves it untouched.
        if (header.result == 1) {
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                MessageLog.info(logger.preLog, "Restore Done.".toPrivacy(), logger.tagInfo)
            }
            repository.deleteRestoreData()
        } else {
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                MessageLog.info(logger.preLog, "Restore Fail.".toPrivacy(), logger.tagInfo)
            }
        }
    }

    suspend fun sendRestoreData(context: Context, targetNode: String) {
        // The repository reads and the send run on the IO dispatcher, and the caller suspends
        // until they finish.
        withContext(Dispatchers.IO) {
            if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                MessageLog.info(logger.preLog, "start restore to :$targetNode".toPrivacy(), logger.tagInfo)
            }
            repository = MusicSettingsRepository.getInstance(context, targetNode)
            val data = repository.getRestoreData()
            // When there is no data, it deletes the stored entry anyway and returns without
            // sending anything.
            if (data == null) {
                repository.deleteRestoreData()
                return@withContext
            }
            // Uses the same "restore_data" id that run accepts on replies, and carries this
            // device's own node id together with the loaded data.
            val header = MsgHeader(
                "restore_data",
                1,
                MessageUtil.getMyNodeId(context),
                1,
                0,
                data
            )
            SendMessage.sendMessage(context, header, true, targetNode)
        }
    }
}
