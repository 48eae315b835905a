/*
 * Tracks, for each sticker id, the furthest sending step code reported for an emoji file transfer
 * and maps it to a named phase. Codes are stored as numeric strings, and updates only move a
 * sticker forward. Reads store a default of "5" for unknown ids, while reset and clear remove
 * entries so tracking starts over. A separate flag logs each change to whether a transfer response
 * arrived.
 */
package com.samsung.android.companionservice.watchface.manager.data

import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.resource.WatchFaceTransporterConstant
import com.samsung.android.companionservice.watchface.util.WFLog

class EmojiFileTransferStatusHelper {
    private val TAG = "EmojiFileTransferStatus"

    /**
     * Values must parse as Int, because both reads and updates call toInt on them.
     */
    private val sendingStatus: HashMap<String, String> = HashMap()

    var isTransferResponseReceived: Boolean = false
        set(value) {
            LogHelper.logBoolean("setTransferResponseReceived, ", TAG, value)
            field = value
        }

    private fun setSendingFileIfNotExist(stickerId: String, status: String): Boolean {
        if (!sendingStatus.containsKey(stickerId)) {
            sendingStatus[stickerId] = status
            return true
        }
        return false
    }

    fun clearSendingStatus() {
        WFLog.d(TAG, "clearSendingCache")
        sendingStatus.clear()
    }

    fun getEmojiSendingStatus(stickerId: String): String {
        // A first query about an unknown sticker leaves a "5" entry behind.
        setSendingFileIfNotExist(stickerId, "5")
        WFLog.d(
            TAG,
            "getEmojiSendingStatus : $stickerId / ${sendingStatus[stickerId]}"
        )
        val stepCode = sendingStatus[stickerId]!!.toInt()
        // Branches are tried in order, and the first range or value that matches decides the name.
        return when (stepCode) {
            in WatchFaceTransporterConstant.EMOJI_SENDING_STEP_RANGE_STARTED -> {
                "started"
            }

            WatchFaceTransporterConstant.EMOJI_SENDING_STEP_OPTIMIZED -> {
                "dataOptimized"
            }

            in WatchFaceTransporterConstant.EMOJI_SENDING_STEP_RANGE_ONGOING -> {
                "onGoing"
            }

            in WatchFaceTransporterConstant.EMOJI_SENDING_STEP_RANGE_SUBMITTED -> {
                "submitted"
            }

            else -> {
                "invalid"
            }
        }
    }

    fun isSubmittedEmoji(stickerId: String): Boolean {
        return getEmojiSendingStatus(stickerId) == "submitted"
    }

    fun resetSendingStatus(stickerId: String) {
        if (sendingStatus.containsKey(stickerId)) {
            sendingStatus.remove(stickerId)
        }
    }

    fun updateSendingStatus(stickerId: String, status: String) {
        WFLog.d(
            TAG,
            "updateSendingStatus : $stickerId / ${sendingStatus[stickerId]} / $status"
        )
        // For example, stored "3" plus update "7" gives "7", but a later "2" is ignored. A
        // non-numeric code throws NumberFormatException.
        if (sendingStatus[stickerId].isNullOrEmpty() ||
            sendingStatus[stickerId]!!.toInt() < status.toInt()
        ) {
            sendingStatus[stickerId] = status
        }
    }
}
