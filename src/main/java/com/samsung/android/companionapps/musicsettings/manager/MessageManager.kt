/*
 * A base for handlers of JSON messages exchanged with connected nodes. Subclasses implement run
 * and use the shared helpers: getDataFromJson turns the raw string into a MsgHeader or null,
 * checkNodeId runs a block only for a non-empty node id, and checkDeviceConnected reports whether
 * a node is connected. The repository field is shared state that a subclass must assign before
 * anything reads it. Each instance gets its own logger, which is created on first use. Every
 * warning is printed only when DEV is set, the log level is at most 5, or forceLog is on.
 */
package com.samsung.android.companionapps.musicsettings.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository
import com.samsung.android.companionapps.musicsettings.message.data.MsgHeader

abstract class MessageManager {
    /**
     * Declared lateinit with no default, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository : MusicSettingsRepository

    /**
     * Lazy mode NONE does no locking, so two threads touching the logger for the first time at
     * once could each build a Logger. Each instance builds its own logger, so a subclass can retag
     * it without affecting other managers.
     */
    val logger : Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

    abstract suspend fun run(context: Context, msg : String)

    private fun printConnectedDevice() {
        MusicSettingsCompanion.getConnectedDevice().forEach {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                MessageLog.warn(logger.preLog, "current connected device :[$it]".toPrivacy(), logger.tagInfo)
            }
        }
    }

    /**
     * Returns true only when isConnect accepts nodeId; in every other case it warns and returns
     * false.
     */
    fun checkDeviceConnected(nodeId : String) : Boolean {
        var retVal = false
        if (MusicSettingsCompanion.isConnect(nodeId)) {
            retVal = true
        } else {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                MessageLog.warn(logger.preLog, "device is not connected".toPrivacy(), logger.tagInfo)
            }
        }
        return retVal
    }

    // Runs the block only for a usable node id; otherwise logs the currently connected devices.
    suspend fun checkNodeId(nodeId: String?, block: suspend (node: String) -> Unit) {
        // An empty string is rejected the same way as null. The isNullOrEmpty check also
        // smart-casts nodeId, so the block always receives a non-null String.
        if (!nodeId.isNullOrEmpty()) {
            block(nodeId)
        } else {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                MessageLog.warn(logger.preLog, "nodeId is empty or null from watch".toPrivacy(), logger.tagInfo)
            }
            // The block is skipped on this path. Listing the connected devices shows which node
            // ids were actually available.
            printConnectedDevice()
        }
    }

    /**
     * Returns null in two cases, an empty string or JSON that Gson rejects with
     * JsonSyntaxException. Any other exception thrown by fromJson propagates to the caller.
     */
    fun getDataFromJson(msg : String) : MsgHeader? {
        return if (msg.isNotEmpty()) {
            try {
                Gson().fromJson(msg, MsgHeader::class.java)
            } catch (e: JsonSyntaxException) {
                if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                    MessageLog.warn(logger.preLog, "fromJson Error : ${e.message}".toPrivacy(), logger.tagInfo)
                }
                null
            }
        } else {
            if (DEV || logger.logLevel <= 5 || logger.forceLog) {
                MessageLog.warn(logger.preLog, "msg json string is empty".toPrivacy(), logger.tagInfo)
            }
            null
        }
    }

    companion object {
        /** The logger's initializer (InstanceSupplier case 3). */
        @JvmStatic
        fun createLogger(): Logger = Logger().apply { tag = "MsgManager" }
    }
}
