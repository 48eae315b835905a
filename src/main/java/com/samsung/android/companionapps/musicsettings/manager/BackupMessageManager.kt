/*
 * Handles backup messages that another node sends for music settings. run parses the JSON into a
 * MsgHeader and checks the sender's node id. It then points the shared repository field at that
 * node's data and dispatches on msgId. A "backup_start" message may wipe stored preferences and
 * database, replies with whether restore data exists and the last backup time, and then starts a
 * restore if there is data. A "backup_data" message saves the settings and tracks, records the
 * checkpoint time and sends that time back as an acknowledgement.
 */
package com.samsung.android.companionapps.musicsettings.manager

import android.content.Context
import android.util.Log

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository
import com.samsung.android.companionapps.musicsettings.message.SendMessage
import com.samsung.android.companionapps.musicsettings.message.data.MsgData
import com.samsung.android.companionapps.musicsettings.message.data.MsgHeader
import com.samsung.android.companionapps.musicsettings.util.MessageUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupMessageManager: MessageManager() {
    init {
        logger.tag = "Backup"
    }

    private suspend fun checkBackupStartMsg(context: Context, msg: MsgHeader, sourceId: String) {
        if (null != msg.data) {
            // Only initialize == 1 clears stored data; a null or any other value keeps it.
            if (msg.data?.initialize == 1) {
                // "initialize" -> delete database and preference
                if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                    MessageLog.info(logger.preLog, (" !!clear data about : $sourceId").toPrivacy(), logger.tagInfo)
                }
                repository.clearPreference()
                repository.clearDatabase()
            }
        }

        // This check runs after the optional clear, so the reply reports the state left after a
        // reset.
        val isExist = repository.existRestoreData()
        // The reply goes out before the restore starts; if the node is not connected, the reply is
        // skipped but the restore below still starts.
        responseStartMessage(context, sourceId, isExist)

        // restore data
        if (isExist) {
            MusicSettingsCompanion.startRestoreToWatch(sourceId)
        }
    }

    private suspend fun checkBackupDataMsg(context: Context, msg: MsgHeader, sourceId: String) {
        if (null == msg.data) {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                MessageLog.warn(logger.preLog, ("msg data is null").toPrivacy(), logger.tagInfo)
            }
            return
        }

        // An acknowledgement needs both a true result and a checkPointTime. For example, a message
        // with only shuffle is saved, but nothing is sent back.
        if (saveBackupData(msg.data!!)) {
            if (null != msg.data?.checkPointTime) {

                // The last backup time is stored before replying, so a later backup_start reply
                // returns it through getLastBackupTime.
                repository.setLastBackupTime(msg.data!!.checkPointTime!!.toLong())

                responseBackupDataMessage(context, sourceId, msg.data!!.checkPointTime!!.toLong())
            }
        }
    }

    private suspend fun responseBackupDataMessage(context: Context, toNodeId:String, time:Long) {
        if (!checkDeviceConnected(toNodeId)) {
            return
        }

        // The reply reuses the msgId "backup_data" and carries only the checkpoint time, addressed
        // to the node that sent the data.
        SendMessage.sendMessage(
                context,
                MsgHeader("backup_data", 3,
                        MessageUtil.getMyNodeId(context),
                        1,
                        0,
                        MsgData(checkPointTime = time)),
                targetNode = toNodeId)
    }

    private suspend fun responseStartMessage(context: Context, toNodeId:String, isExist:Boolean) {
        if (!checkDeviceConnected(toNodeId)) {
            return
        }

        val myNodeId = MessageUtil.getMyNodeId(context)
        // isExist is encoded as 1 or 0 alongside the stored last backup time.
        val msgData = MsgData(lastBackupTime = repository.getLastBackupTime(),
                              isExist = if (isExist) 1 else 0)
        val msg = MsgHeader("backup_start",
                            3,
                            myNodeId,
                            1,
                            0,
                            msgData)

        SendMessage.sendMessage(context, msg, targetNode = toNodeId)
    }


    /**
     * @return true : need response backup_data message, false : no need response
     */
    private suspend fun saveBackupData(msgData: MsgData):Boolean {
        // This flag becomes true as soon as any one field is written.
        var saveData = false

        if (null != msgData.shuffle) {
            repository.setShuffle(msgData.shuffle!!.toInt())
            saveData = true
        }

        if (null != msgData.repeat) {
            repository.setRepeat(msgData.repeat!!.toInt())
            saveData = true
        }

        if (null != msgData.recent) {
            repository.setRecent(msgData.recent!!)
            saveData = true
        }

        if (null != msgData.musicList) {
           // The whole list is handed to insertTrack in a single call.
           repository.insertTrack(msgData.musicList!!)
            saveData = true
        }

        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            MessageLog.info(logger.preLog,
                    ("shuffle:${msgData.shuffle} / repeat:${msgData.repeat} / recent:${msgData.recent}").toPrivacy(),
                    logger.tagInfo)
        }
        if (DEV || logger.logLevel <= 4 || logger.forceLog) {
            MessageLog.info(logger.preLog, ("track count:${msgData.musicList?.size}").toPrivacy(), logger.tagInfo)
        }

        // Returns false only when every field is null. For example, a message holding just
        // checkPointTime writes nothing but returns true, so its time is still recorded and
        // acknowledged.
        return if (saveData) {
            true
        } else {
            null != msgData.checkPointTime
        }
    }


    override suspend fun run(context: Context, msg: String) {
        // Parsing, repository access and sending all run on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                Log.d(logger.tagInfo, logger.preLog + ("backup msg: $msg").toPrivacy())
            }
            val header = getDataFromJson(msg)
            // The block receives the checked node id as it, and that id is used both for the
            // repository and for replies.
            checkNodeId(header?.deviceId) {
                if (DEV || logger.logLevel <= 4 || logger.forceLog) {
                    MessageLog.info(logger.preLog, ("repository for node[$it]").toPrivacy(), logger.tagInfo)
                }
                // The repository is rebound for each message, so the handlers read and write only
                // the sending node's data.
                repository = MusicSettingsRepository.getInstance(context, it)

                // An unknown msgId only logs a warning; no reply is sent.
                when (header?.msgId) {
                    "backup_start" -> checkBackupStartMsg(context, header!!, it)
                    "backup_data" -> checkBackupDataMsg(context, header!!, it)
                    else -> if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                        MessageLog.warn(logger.preLog, ("wrong msg id : ${header?.msgId}").toPrivacy(), logger.tagInfo)
                    }
                }
            }
        }
    }

}
