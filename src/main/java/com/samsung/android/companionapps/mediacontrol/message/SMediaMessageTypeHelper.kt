/*
 * Maps message origin types and message ids to the send, request and state-saving rules that
 * SMediaMessageManager applies per node.
 */
package com.samsung.android.companionapps.mediacontrol.message

object SMediaMessageTypeHelper {
    /**
     * These five state ids are the only messages that may still reach inactive nodes.
     */
    private fun mustSendMessage(msgId: String): Boolean {
        return when(msgId) {
            "playbackstate" -> true
            "volume" -> true
            "mediametadata" -> true
            "queue" -> true
            "media_app" -> true
            else -> false
        }
    }

    /**
     * Collapses types "0" to "3" into "3" and every other value into "4".
     */
    fun convertMessageType(messageType: String): String {
        return when (messageType) {
            "0" -> "3"
            "1" -> "3"
            "2" -> "3"
            "3" -> "3"
            else -> "4"
        }
    }

    /**
     * Of types "0" to "3", only "1" needs a prior request.
     */
    fun checkRequestedType(messageType: String): Boolean {
        return when (messageType) {
            "0" -> false
            "2" -> false
            "3" -> false
            else -> true
        }
    }

    fun mustSendType(messageType: String, messageId: String): Boolean {
        return when (messageType) {
            "0",
            "1",
            "2",
            "3" -> {
                mustSendMessage(messageId)
            }
            else -> false
        }
    }

    fun saveStateType(messageType: String): Boolean {
        return when (messageType) {
            "0",
            "1",
            "2",
            "3" -> true
            else -> false
        }
    }
}
