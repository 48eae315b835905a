/*
 * Handles incoming sync messages: run parses the JSON into a MsgHeader, resolves the sender
 * through checkNodeId, points the inherited repository field at that node's
 * MusicSettingsRepository and acts only on the "sync_item" id. checkSyncItemMsg passes the
 * received track list to syncTrack, then replies to the sender with a sync_item header. The
 * repository must be set before checkSyncItemMsg runs, because it reads that shared field.
 */
package com.samsung.android.companionapps.musicsettings.manager

import android.content.Context
import android.util.Log
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository
import com.samsung.android.companionapps.musicsettings.message.SendMessage
import com.samsung.android.companionapps.musicsettings.message.data.MsgHeader
import com.samsung.android.companionapps.musicsettings.util.MessageUtil

class SyncMessageManager : MessageManager() {

    init {
        logger.tag = "Sync"
    }

    private suspend fun checkSyncItemMsg(context: Context, header: MsgHeader, nodeId: String) {
        val data = header.data
        // A missing data block is logged as a warning and ends handling, so no tracks are synced
        // and no reply is sent.
        if (data == null) {
            val forceLog = logger.forceLog
            if (DEV || logger.logLevel <= Log.WARN || forceLog) {
                Log.w(logger.tagInfo, logger.preLog + ("msg data is null").toPrivacy())
            }
            return
        }

        val musicList = data.musicList
        // A null or empty track list returns without logging, so the sender gets no reply in this
        // case either.
        if (musicList.isNullOrEmpty()) {
            return
        }
        repository.syncTrack(musicList)
        responseSyncItemMessage(context, nodeId)
    }

    private suspend fun responseSyncItemMessage(context: Context, nodeId: String) {
        // The reply is skipped when checkDeviceConnected reports the node as not connected.
        if (!checkDeviceConnected(nodeId)) {
            return
        }
        val myNodeId = MessageUtil.getMyNodeId(context)
        val header = MsgHeader("sync_item", 3, myNodeId, 1, 0)
        SendMessage.sendMessage(context, header, targetNode = nodeId)
    }

    override suspend fun run(context: Context, msg: String) {
        val forceLog = logger.forceLog
        if (DEV || logger.logLevel <= Log.DEBUG || forceLog) {
            Log.d(logger.tagInfo, logger.preLog + ("sync msg: $msg").toPrivacy())
        }
        val header = getDataFromJson(msg)
        checkNodeId(header?.deviceId) { nodeId ->
            val nodeForceLog = logger.forceLog
            if (DEV || logger.logLevel <= Log.INFO || nodeForceLog) {
                Log.i(logger.tagInfo, logger.preLog + ("repository for node[$nodeId]").toPrivacy())
            }
            // This is reassigned on every message, so the sync that follows writes to the store of
            // the node that sent it.
            repository = MusicSettingsRepository.getInstance(context, nodeId)
            // A null header fails this check and is logged as a wrong id.
            if (header?.msgId == "sync_item") {
                checkSyncItemMsg(context, header, nodeId)
            } else {
                val wrongIdForceLog = logger.forceLog
                if (DEV || logger.logLevel <= Log.WARN || wrongIdForceLog) {
                    Log.w(logger.tagInfo, logger.preLog + ("wrong sync msg id : ${header?.msgId}").toPrivacy())
                }
            }
        }
    }
}
